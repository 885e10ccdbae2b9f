/*
 * Holds pagination numbers from a response's meta object; every field is nullable, so a missing
 * key leaves it null.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class Meta (
    @field:SerializedName("total")
    val total: Int? = null,

    @field:SerializedName("previousPage")
    val previousPage: Int? = null,

    @field:SerializedName("lastPage")
    val lastPage: Int? = null,

    @field:SerializedName("nextPage")
    val nextPage: Int? = null,

    @field:SerializedName("currentPage")
    val currentPage: Int? = null
)
