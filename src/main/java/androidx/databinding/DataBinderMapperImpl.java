/*
 * Gives the data binding runtime one merged mapper whose layout lookups reach the app mapper added
 * in the constructor.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. An app build normally generates it; here it
 * registers the app's own mapper, which brings in the adapters library's mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
