/*
 * Defines a fixed table of named integer identifiers, one public static final int per name, with
 * no methods and no mutable state. Other code reads a constant by name wherever an int identifier
 * is expected. Each field is a constant variable initialized with a literal, so Java copies its
 * value into every class that reads it instead of looking it up here at run time. The 491 values
 * run from 2131230720 to 2131231210 with no gaps and no repeats. The names appear in
 * character-code order, and the values climb by one in that same order.
 */
package app.databinding;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a default public
 * one, but an instance would carry no state of its own. Every constant is static and is read
 * through the class name; nothing here changes after class initialization.
 */
public final class ViewIds {
  /**
   * Lowest value in the table. Each later constant is exactly one more than the one above it, so a
   * constant's value equals 2131230720 plus its zero-based position. For example, SHIFT is at
   * position 4, so 2131230720 + 4 gives 2131230724.
   */
  public static final int ALT = 2131230720;

  public static final int CTRL = 2131230721;

  public static final int FUNCTION = 2131230722;

  public static final int META = 2131230723;

  public static final int SHIFT = 2131230724;

  /**
   * Uppercase names come before every lowercase one because the ordering compares character codes.
   * 'S' is 83 and 'a' is 97, so SYM takes 2131230725 and accessibility_action_clickable_span takes
   * the next value, 2131230726, even though a case-blind sort would put them the other way round.
   */
  public static final int SYM = 2131230725;

  /**
   * Underscore-separated and camel-case names are mixed freely. In character-code order '_' is 95,
   * which falls after the uppercase letters (65 to 90) and before the lowercase letters (97 to
   * 122). That decides the placement wherever two names first differ at an underscore.
   */
  public static final int accessibility_action_clickable_span = 2131230726;

  /**
   * The accessibility_custom_action group has 32 names, with suffixes 0 through 31. They take the
   * 32 consecutive values 2131230727 through 2131230758, but in text order of the suffix, not
   * numeric order.
   */
  public static final int accessibility_custom_action_0 = 2131230727;

  public static final int accessibility_custom_action_1 = 2131230728;

  /**
   * Suffix 10 comes right after suffix 1 because the comparison goes character by character: "1"
   * is a prefix of "10", so it sorts first, and "10" through "19" all sort before "2". So suffix 1
   * is 2131230728, suffix 10 is 2131230729, and suffix 19 is 2131230738.
   */
  public static final int accessibility_custom_action_10 = 2131230729;

  public static final int accessibility_custom_action_11 = 2131230730;

  public static final int accessibility_custom_action_12 = 2131230731;

  public static final int accessibility_custom_action_13 = 2131230732;

  public static final int accessibility_custom_action_14 = 2131230733;

  public static final int accessibility_custom_action_15 = 2131230734;

  public static final int accessibility_custom_action_16 = 2131230735;

  public static final int accessibility_custom_action_17 = 2131230736;

  public static final int accessibility_custom_action_18 = 2131230737;

  public static final int accessibility_custom_action_19 = 2131230738;

  /**
   * Suffix 2 is 2131230739, eleven above suffix 1, not one above it, because ten two-digit
   * suffixes sort in between. Adding a numeric suffix to the value of suffix 0 only gives the
   * right constant for suffixes 0 and 1; other suffixes must be looked up by name.
   */
  public static final int accessibility_custom_action_2 = 2131230739;

  public static final int accessibility_custom_action_20 = 2131230740;

  public static final int accessibility_custom_action_21 = 2131230741;

  public static final int accessibility_custom_action_22 = 2131230742;

  public static final int accessibility_custom_action_23 = 2131230743;

  public static final int accessibility_custom_action_24 = 2131230744;

  public static final int accessibility_custom_action_25 = 2131230745;

  public static final int accessibility_custom_action_26 = 2131230746;

  public static final int accessibility_custom_action_27 = 2131230747;

  public static final int accessibility_custom_action_28 = 2131230748;

  public static final int accessibility_custom_action_29 = 2131230749;

  public static final int accessibility_custom_action_3 = 2131230750;

  public static final int accessibility_custom_action_30 = 2131230751;

  public static final int accessibility_custom_action_31 = 2131230752;

  public static final int accessibility_custom_action_4 = 2131230753;

  public static final int accessibility_custom_action_5 = 2131230754;

  public static final int accessibility_custom_action_6 = 2131230755;

  public static final int accessibility_custom_action_7 = 2131230756;

  public static final int accessibility_custom_action_8 = 2131230757;

  /**
   * Suffix 9 is the last of the group at 2131230758. It comes after 31 because '9' (57) is greater
   * than '3' (51), even though 9 is the smaller number.
   */
  public static final int accessibility_custom_action_9 = 2131230758;

  /**
   * action0 sorts before action_bar because '0' (48) is lower than '_' (95). It takes 2131230759,
   * the first value after the custom-action group.
   */
  public static final int action0 = 2131230759;

  public static final int action_bar = 2131230760;

  public static final int action_bar_activity_content = 2131230761;

  public static final int action_bar_container = 2131230762;

  public static final int action_bar_root = 2131230763;

  public static final int action_bar_spinner = 2131230764;

  public static final int action_bar_subtitle = 2131230765;

  public static final int action_bar_title = 2131230766;

  public static final int action_container = 2131230767;

  public static final int action_context_bar = 2131230768;

  public static final int action_divider = 2131230769;

  public static final int action_image = 2131230770;

  public static final int action_menu_divider = 2131230771;

  public static final int action_menu_presenter = 2131230772;

  public static final int action_mode_bar = 2131230773;

  public static final int action_mode_bar_stub = 2131230774;

  public static final int action_mode_close_button = 2131230775;

  public static final int action_text = 2131230776;

  /**
   * actions follows action_text because, after the shared prefix "action", '_' (95) sorts before
   * 's' (115). Every action_ name therefore comes between action0 and actions.
   */
  public static final int actions = 2131230777;

  public static final int activity_chooser_view_content = 2131230778;

  public static final int add = 2131230779;

  public static final int adjust_height = 2131230780;

  public static final int adjust_width = 2131230781;

  public static final int alertTitle = 2131230782;

  public static final int all = 2131230783;

  public static final int always = 2131230784;

  public static final int appBarLayout = 2131230785;

  public static final int async = 2131230786;

  public static final int auto = 2131230787;

  public static final int automatic = 2131230788;

  public static final int barrier = 2131230789;

  public static final int beginning = 2131230790;

  public static final int blocking = 2131230791;

  public static final int bottom = 2131230792;

  public static final int box_count = 2131230793;

  public static final int browser_actions_header_text = 2131230794;

  public static final int browser_actions_menu_item_icon = 2131230795;

  public static final int browser_actions_menu_item_text = 2131230796;

  public static final int browser_actions_menu_items = 2131230797;

  public static final int browser_actions_menu_view = 2131230798;

  /**
   * Each constant is a compile-time constant expression, so it can be used as a case label in a
   * switch on an int. Two case labels with equal values would not compile, and the strictly
   * increasing values here keep every pair of names distinct.
   */
  public static final int btnAccept = 2131230799;

  public static final int btnGoogle = 2131230800;

  public static final int btnLogout = 2131230801;

  public static final int btnSave = 2131230802;

  public static final int btnSeeAll = 2131230803;

  public static final int btnSend = 2131230804;

  public static final int btnVerify = 2131230805;

  public static final int btnWatch = 2131230806;

  /**
   * button takes 2131230807, after every btn name, because the second characters compare as 't'
   * (116) before 'u' (117). btnAccept through btnWatch are the eight values 2131230799 to
   * 2131230806.
   */
  public static final int button = 2131230807;

  public static final int buttonPanel = 2131230808;

  public static final int cambodia = 2131230809;

  public static final int cancel_action = 2131230810;

  public static final int cancel_button = 2131230811;

  public static final int cardView = 2131230812;

  public static final int center = 2131230813;

  public static final int center_horizontal = 2131230814;

  public static final int center_vertical = 2131230815;

  public static final int chains = 2131230816;

  public static final int chbAgreement = 2131230817;

  public static final int checkbox = 2131230818;

  public static final int checked = 2131230819;

  public static final int chronometer = 2131230820;

  public static final int clip_horizontal = 2131230821;

  public static final int clip_vertical = 2131230822;

  public static final int collapseActionView = 2131230823;

  public static final int com_facebook_body_frame = 2131230824;

  public static final int com_facebook_button_xout = 2131230825;

  public static final int com_facebook_device_auth_instructions = 2131230826;

  public static final int com_facebook_fragment_container = 2131230827;

  public static final int com_facebook_login_fragment_progress_bar = 2131230828;

  public static final int com_facebook_smart_instructions_0 = 2131230829;

  public static final int com_facebook_smart_instructions_or = 2131230830;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230831;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131230832;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230833;

  public static final int commentWrapper = 2131230834;

  public static final int confirmation_code = 2131230835;

  /**
   * A class that reads container ends up holding the literal 2131230836 itself, because Java
   * inlines constant variables. Changing the value here does not reach classes that were compiled
   * earlier until they are recompiled. Renaming the field breaks their compilation outright.
   */
  public static final int container = 2131230836;

  public static final int content = 2131230837;

  public static final int contentPanel = 2131230838;

  public static final int coordinator = 2131230839;

  public static final int custom = 2131230840;

  public static final int customPanel = 2131230841;

  public static final int dark = 2131230842;

  public static final int dataBinding = 2131230843;

  public static final int decor_content_parent = 2131230844;

  public static final int default_activity_button = 2131230845;

  public static final int design_bottom_sheet = 2131230846;

  public static final int design_menu_item_action_area = 2131230847;

  public static final int design_menu_item_action_area_stub = 2131230848;

  public static final int design_menu_item_text = 2131230849;

  public static final int design_navigation_view = 2131230850;

  public static final int dialog_button = 2131230851;

  public static final int dimensions = 2131230852;

  public static final int direct = 2131230853;

  public static final int disableHome = 2131230854;

  public static final int display_always = 2131230855;

  public static final int edit_query = 2131230856;

  public static final int emailContainer = 2131230857;

  public static final int end = 2131230858;

  public static final int end_padder = 2131230859;

  public static final int enterAlways = 2131230860;

  public static final int enterAlwaysCollapsed = 2131230861;

  public static final int etxCode = 2131230862;

  public static final int etxComment = 2131230863;

  public static final int etxPhoneNumber = 2131230864;

  public static final int etxVerifyCode = 2131230865;

  public static final int exitUntilCollapsed = 2131230866;

  public static final int exoPlayerView = 2131230867;

  public static final int exo_ad_overlay = 2131230868;

  public static final int exo_artwork = 2131230869;

  public static final int exo_buffering = 2131230870;

  public static final int exo_content_frame = 2131230871;

  public static final int exo_controller = 2131230872;

  public static final int exo_controller_placeholder = 2131230873;

  public static final int exo_duration = 2131230874;

  public static final int exo_error_message = 2131230875;

  public static final int exo_ffwd = 2131230876;

  public static final int exo_next = 2131230877;

  public static final int exo_overlay = 2131230878;

  public static final int exo_pause = 2131230879;

  public static final int exo_play = 2131230880;

  public static final int exo_position = 2131230881;

  public static final int exo_prev = 2131230882;

  public static final int exo_progress = 2131230883;

  public static final int exo_progress_placeholder = 2131230884;

  public static final int exo_repeat_toggle = 2131230885;

  public static final int exo_rew = 2131230886;

  public static final int exo_shuffle = 2131230887;

  public static final int exo_shutter = 2131230888;

  public static final int exo_subtitles = 2131230889;

  public static final int exo_track_selection_view = 2131230890;

  public static final int exo_vr = 2131230891;

  public static final int expand_activities_button = 2131230892;

  public static final int expanded_menu = 2131230893;

  public static final int facebookLogin = 2131230894;

  public static final int fill = 2131230895;

  public static final int fill_horizontal = 2131230896;

  public static final int fill_vertical = 2131230897;

  public static final int filled = 2131230898;

  public static final int firstNameContainer = 2131230899;

  public static final int fit = 2131230900;

  public static final int fixed = 2131230901;

  public static final int fixed_height = 2131230902;

  public static final int fixed_width = 2131230903;

  public static final int forever = 2131230904;

  public static final int ghost_view = 2131230905;

  public static final int glide_custom_view_target_tag = 2131230906;

  /**
   * gone, invisible and visible are plain ints like the rest, at 2131230907, 2131230945 and
   * 2131230969. Nothing in this class links them, orders them by meaning, or gives them behavior.
   * Only their names and distinct values separate them.
   */
  public static final int gone = 2131230907;

  public static final int group_divider = 2131230908;

  public static final int groups = 2131230909;

  public static final int home = 2131230910;

  public static final int homeAsUp = 2131230911;

  public static final int icon = 2131230912;

  public static final int icon_group = 2131230913;

  public static final int icon_only = 2131230914;

  public static final int ifRoom = 2131230915;

  public static final int image = 2131230916;

  /**
   * imageView comes before imageView2 and imageView3 because a string that is a prefix of another
   * sorts first. The three take the consecutive values 2131230917, 2131230918 and 2131230919.
   */
  public static final int imageView = 2131230917;

  public static final int imageView2 = 2131230918;

  public static final int imageView3 = 2131230919;

  public static final int imgAway = 2131230920;

  public static final int imgBack = 2131230921;

  public static final int imgCambodiaFlag = 2131230922;

  public static final int imgChecked = 2131230923;

  public static final int imgClose = 2131230924;

  public static final int imgFooter = 2131230925;

  public static final int imgFullScreen = 2131230926;

  public static final int imgHeader = 2131230927;

  public static final int imgHome = 2131230928;

  public static final int imgLike = 2131230929;

  public static final int imgNotification = 2131230930;

  public static final int imgPicture = 2131230931;

  public static final int imgPinnedCommentProfile = 2131230932;

  public static final int imgPlay = 2131230933;

  public static final int imgPoll = 2131230934;

  public static final int imgProfilePicture = 2131230935;

  public static final int imgResolutionSetting = 2131230936;

  public static final int imgShare = 2131230937;

  public static final int imgStreamerProfile = 2131230938;

  public static final int imgStreamerProfileDetail = 2131230939;

  public static final int imgThaiFlag = 2131230940;

  public static final int imgThumbnail = 2131230941;

  public static final int imgUserProfilePicture = 2131230942;

  public static final int info = 2131230943;

  public static final int inline = 2131230944;

  public static final int invisible = 2131230945;

  public static final int italic = 2131230946;

  public static final int item_touch_helper_previous_elevation = 2131230947;

  /**
   * ivBrowser follows item_touch_helper_previous_elevation because, at the second character, 't'
   * (116) sorts before 'v' (118). The ivBrowser and ivThumbnail names are unrelated to the img and
   * image names above.
   */
  public static final int ivBrowser = 2131230948;

  public static final int ivThumbnail = 2131230949;

  public static final int khmer = 2131230950;

  public static final int labeled = 2131230951;

  public static final int languageContainer = 2131230952;

  public static final int large = 2131230953;

  public static final int largeLabel = 2131230954;

  public static final int lastNameContainer = 2131230955;

  public static final int layoutLiveStreamDuration = 2131230956;

  public static final int layoutLiveStreamInfo = 2131230957;

  public static final int layoutPinnedComment = 2131230958;

  public static final int layoutPollQuestion = 2131230959;

  public static final int left = 2131230960;

  public static final int light = 2131230961;

  public static final int likeWrapper = 2131230962;

  /**
   * line1 and line3 have no line2 between them, yet their values, 2131230963 and 2131230964, are
   * still adjacent. Gaps in a name's numbering never leave gaps in the values.
   */
  public static final int line1 = 2131230963;

  public static final int line3 = 2131230964;

  public static final int linearLayout = 2131230965;

  public static final int linearLayout2 = 2131230966;

  public static final int linearLayout3 = 2131230967;

  public static final int linearLayout4 = 2131230968;

  public static final int listMode = 2131230969;

  public static final int list_item = 2131230970;

  public static final int liveSport = 2131230971;

  public static final int liveSportContainer = 2131230972;

  public static final int liveStreamHeader = 2131230973;

  public static final int liveStreamInfo = 2131230974;

  public static final int liveStreamInfoContainer = 2131230975;

  public static final int liveStreamLoading = 2131230976;

  public static final int loadingVideo = 2131230977;

  public static final int loginButton = 2131230978;

  public static final int mask = 2131230979;

  public static final int masked = 2131230980;

  public static final int media_actions = 2131230981;

  public static final int message = 2131230982;

  public static final int messageContainer = 2131230983;

  public static final int middle = 2131230984;

  public static final int mini = 2131230985;

  public static final int mtrl_child_content_container = 2131230986;

  public static final int mtrl_internal_children_alpha_tag = 2131230987;

  public static final int multiply = 2131230988;

  /**
   * The camel-case nav names, navNewsFeed through navStreamers (2131230989 to 2131230993), come
   * before nav_controller_view_tag. After "nav", the uppercase letters 'N', 'P' and 'S' all sort
   * below '_'.
   */
  public static final int navNewsFeed = 2131230989;

  public static final int navProfile = 2131230990;

  public static final int navSchedule = 2131230991;

  public static final int navSport = 2131230992;

  public static final int navStreamers = 2131230993;

  public static final int nav_controller_view_tag = 2131230994;

  public static final int nav_graph = 2131230995;

  public static final int nav_host_fragment = 2131230996;

  public static final int navigation = 2131230997;

  public static final int navigation_header_container = 2131230998;

  public static final int never = 2131230999;

  public static final int never_display = 2131231000;

  public static final int none = 2131231001;

  public static final int normal = 2131231002;

  public static final int notificationFragment = 2131231003;

  public static final int notification_background = 2131231004;

  public static final int notification_main_column = 2131231005;

  public static final int notification_main_column_container = 2131231006;

  public static final int off = 2131231007;

  public static final int on = 2131231008;

  public static final int onAttachStateChangeListener = 2131231009;

  public static final int onDateChanged = 2131231010;

  public static final int one = 2131231011;

  public static final int open_graph = 2131231012;

  public static final int os_bgimage_notif_bgimage = 2131231013;

  public static final int os_bgimage_notif_bgimage_align_layout = 2131231014;

  public static final int os_bgimage_notif_bgimage_right_aligned = 2131231015;

  public static final int os_bgimage_notif_body = 2131231016;

  public static final int os_bgimage_notif_title = 2131231017;

  public static final int outline = 2131231018;

  public static final int packed = 2131231019;

  public static final int page = 2131231020;

  public static final int parallax = 2131231021;

  public static final int parent = 2131231022;

  public static final int parentPanel = 2131231023;

  public static final int parent_matrix = 2131231024;

  public static final int percent = 2131231025;

  public static final int phoneContainer = 2131231026;

  public static final int photo = 2131231027;

  public static final int pin = 2131231028;

  public static final int pinCommentContainer = 2131231029;

  public static final int playerContainer = 2131231030;

  public static final int playerView = 2131231031;

  public static final int playerViewContainer = 2131231032;

  /**
   * progressBar (2131231033) and progress_bar (2131231034) are separate constants with different
   * values, ordered so because 'B' (66) sorts before '_' (95). Using one where the other is meant
   * selects a different identifier without any compile error.
   */
  public static final int progressBar = 2131231033;

  public static final int progress_bar = 2131231034;

  public static final int progress_circular = 2131231035;

  public static final int progress_horizontal = 2131231036;

  public static final int radio = 2131231037;

  public static final int readNews = 2131231038;

  public static final int recyclerView = 2131231039;

  public static final int refreshLayout = 2131231040;

  public static final int right = 2131231041;

  public static final int right_icon = 2131231042;

  public static final int right_side = 2131231043;

  public static final int save_image_matrix = 2131231044;

  public static final int save_non_transition_alpha = 2131231045;

  public static final int save_scale_type = 2131231046;

  public static final int screen = 2131231047;

  /**
   * In the scroll group, scrollIndicatorDown, scrollIndicatorUp and scrollView come before
   * scrollable (2131231052). Their next letters, 'I' and 'V', are uppercase and sort below 'a', so
   * scroll gets 2131231048 and the camel-case names fill 2131231049 to 2131231051.
   */
  public static final int scroll = 2131231048;

  public static final int scrollIndicatorDown = 2131231049;

  public static final int scrollIndicatorUp = 2131231050;

  public static final int scrollView = 2131231051;

  public static final int scrollable = 2131231052;

  public static final int search_badge = 2131231053;

  public static final int search_bar = 2131231054;

  public static final int search_button = 2131231055;

  public static final int search_close_btn = 2131231056;

  public static final int search_edit_frame = 2131231057;

  public static final int search_go_btn = 2131231058;

  public static final int search_mag_icon = 2131231059;

  public static final int search_plate = 2131231060;

  public static final int search_src_text = 2131231061;

  public static final int search_voice_btn = 2131231062;

  public static final int select_dialog_listview = 2131231063;

  public static final int selected = 2131231064;

  public static final int sendCommentLoading = 2131231065;

  public static final int separator = 2131231066;

  public static final int separatorKhmer = 2131231067;

  public static final int separatorThai = 2131231068;

  public static final int shareWrapper = 2131231069;

  public static final int shortcut = 2131231070;

  public static final int showCustom = 2131231071;

  public static final int showHome = 2131231072;

  public static final int showTitle = 2131231073;

  public static final int small = 2131231074;

  public static final int smallLabel = 2131231075;

  public static final int snackbar_action = 2131231076;

  public static final int snackbar_text = 2131231077;

  public static final int snap = 2131231078;

  public static final int snapMargins = 2131231079;

  public static final int spacer = 2131231080;

  public static final int spherical_gl_surface_view = 2131231081;

  public static final int split_action_bar = 2131231082;

  public static final int spread = 2131231083;

  public static final int spread_inside = 2131231084;

  public static final int src_atop = 2131231085;

  public static final int src_in = 2131231086;

  public static final int src_over = 2131231087;

  public static final int standard = 2131231088;

  public static final int start = 2131231089;

  public static final int status_bar_latest_event_content = 2131231090;

  public static final int stretch = 2131231091;

  public static final int submenuarrow = 2131231092;

  public static final int submit_area = 2131231093;

  public static final int surface_view = 2131231094;

  public static final int tabMode = 2131231095;

  /**
   * The tag_ names come after tabMode because, at the third character, 'b' (98) sorts before 'g'
   * (103). The eight tag_ constants take 2131231096 through 2131231103.
   */
  public static final int tag_accessibility_actions = 2131231096;

  public static final int tag_accessibility_clickable_spans = 2131231097;

  public static final int tag_accessibility_heading = 2131231098;

  public static final int tag_accessibility_pane_title = 2131231099;

  public static final int tag_screen_reader_focusable = 2131231100;

  public static final int tag_transition_group = 2131231101;

  public static final int tag_unhandled_key_event_manager = 2131231102;

  public static final int tag_unhandled_key_listeners = 2131231103;

  public static final int termsConditionsContainer = 2131231104;

  public static final int text = 2131231105;

  public static final int text2 = 2131231106;

  public static final int textEmail = 2131231107;

  public static final int textFirstName = 2131231108;

  public static final int textLanguage = 2131231109;

  public static final int textLastName = 2131231110;

  public static final int textLiveSport = 2131231111;

  public static final int textPhone = 2131231112;

  public static final int textReadNews = 2131231113;

  public static final int textSpacerNoButtons = 2131231114;

  public static final int textSpacerNoTitle = 2131231115;

  public static final int textStart = 2131231116;

  public static final int textView = 2131231117;

  public static final int textView2 = 2131231118;

  public static final int textView3 = 2131231119;

  /**
   * This row shows all three character classes in one place. textWatcher (2131231120) has 'W'
   * (87), text_input_password_toggle (2131231121) has '_' (95), and textinput_counter (2131231122)
   * has 'i' (105), so they sort in exactly that order after the shared "text".
   */
  public static final int textWatcher = 2131231120;

  public static final int text_input_password_toggle = 2131231121;

  public static final int textinput_counter = 2131231122;

  public static final int textinput_error = 2131231123;

  public static final int textinput_helper_text = 2131231124;

  public static final int texture_view = 2131231125;

  public static final int thai = 2131231126;

  public static final int time = 2131231127;

  public static final int title = 2131231128;

  public static final int titleDividerNoCustom = 2131231129;

  public static final int title_template = 2131231130;

  public static final int toolbar = 2131231131;

  public static final int top = 2131231132;

  public static final int topPanel = 2131231133;

  public static final int touch_outside = 2131231134;

  public static final int transition_current_scene = 2131231135;

  public static final int transition_layout_save = 2131231136;

  public static final int transition_position = 2131231137;

  public static final int transition_scene_layoutid_cache = 2131231138;

  public static final int transition_transform = 2131231139;

  public static final int trimModeLength = 2131231140;

  public static final int trimModeLine = 2131231141;

  /**
   * The tv group runs from tvAgreement at 2131231142 to tvWelcomeTitle at 2131231188, which is 47
   * consecutive constants. They sort after all the text names because 'v' (118) is greater than
   * 'e' (101) in the second position.
   */
  public static final int tvAgreement = 2131231142;

  public static final int tvAnswer = 2131231143;

  public static final int tvAwayClub = 2131231144;

  public static final int tvComment = 2131231145;

  public static final int tvCommentCount = 2131231146;

  public static final int tvDate = 2131231147;

  public static final int tvDescription = 2131231148;

  public static final int tvEmail = 2131231149;

  public static final int tvFirstName = 2131231150;

  public static final int tvHomeClub = 2131231151;

  public static final int tvLanguage = 2131231152;

  public static final int tvLastName = 2131231153;

  public static final int tvLeague = 2131231154;

  public static final int tvLikeCount = 2131231155;

  public static final int tvLikeMessage = 2131231156;

  public static final int tvLive = 2131231157;

  public static final int tvMessage = 2131231158;

  public static final int tvNotification = 2131231159;

  public static final int tvNotificationDescription = 2131231160;

  public static final int tvPhone = 2131231161;

  public static final int tvPhoneNumberCode = 2131231162;

  public static final int tvPinnedComment = 2131231163;

  public static final int tvPinnedCommentUsername = 2131231164;

  public static final int tvPollAnswer = 2131231165;

  public static final int tvPollQuestion = 2131231166;

  public static final int tvPostDateTime = 2131231167;

  public static final int tvPostTitle = 2131231168;

  public static final int tvResend = 2131231169;

  public static final int tvResolution = 2131231170;

  public static final int tvShowMore = 2131231171;

  public static final int tvStatus = 2131231172;

  public static final int tvStreamDescription = 2131231173;

  public static final int tvStreamDescriptionDetail = 2131231174;

  public static final int tvStreamTitle = 2131231175;

  public static final int tvStreamTitleDetail = 2131231176;

  /**
   * tvStreamer comes before tvStreamerName and tvStreamerNameDetail because it is a prefix of
   * both, so the three hold 2131231177, 2131231178 and 2131231179.
   */
  public static final int tvStreamer = 2131231177;

  public static final int tvStreamerName = 2131231178;

  public static final int tvStreamerNameDetail = 2131231179;

  public static final int tvTextPoll = 2131231180;

  public static final int tvTime = 2131231181;

  public static final int tvTitle = 2131231182;

  public static final int tvToolbarTitle = 2131231183;

  public static final int tvUserRole = 2131231184;

  public static final int tvUsername = 2131231185;

  public static final int tvViewCount = 2131231186;

  public static final int tvViewMoreComment = 2131231187;

  public static final int tvWelcomeTitle = 2131231188;

  /**
   * unchecked, at 2131231189, is the first name after the tv group, since 'u' (117) follows 't'
   * (116). It is a plain int like its neighbour checked above; nothing here relates the two.
   */
  public static final int unchecked = 2131231189;

  public static final int uniform = 2131231190;

  public static final int unknown = 2131231191;

  public static final int unlabeled = 2131231192;

  public static final int up = 2131231193;

  public static final int useLogo = 2131231194;

  public static final int video_decoder_gl_surface_view = 2131231195;

  public static final int view = 2131231196;

  public static final int view2 = 2131231197;

  public static final int viewMoreCommentWrapper = 2131231198;

  public static final int viewMoreProgress = 2131231199;

  /**
   * viewPager (2131231200) precedes view_offset_helper (2131231201) because 'P' (80) sorts below
   * '_' (95). Likewise, viewMoreCommentWrapper and viewMoreProgress come before both, since 'M' is
   * lower than 'P'.
   */
  public static final int viewPager = 2131231200;

  public static final int view_offset_helper = 2131231201;

  public static final int visible = 2131231202;

  public static final int webView = 2131231203;

  public static final int when_playing = 2131231204;

  public static final int wide = 2131231205;

  public static final int withText = 2131231206;

  public static final int wrap = 2131231207;

  public static final int wrap_content = 2131231208;

  public static final int wrapper = 2131231209;

  /**
   * Highest value, 2131231210, which is 490 above ALT. Every value is positive and below
   * Integer.MAX_VALUE (2147483647), and the table has no gaps, so any int from ALT to zoom
   * inclusive equals exactly one constant here. A constant added by hand needs a value outside
   * that span to stay distinct from all the others, for example 2131231211.
   */
  public static final int zoom = 2131231210;
}
