package api.response

import m3.b_2

/**
 * Both fields are nullable, so any absent value arrives as null.
 */
data class StadiumResponse(
    @field:b_2("Id") val id: String?,
    @field:b_2("StadiumName") val stadiumName: String?
) : ApiResponse
