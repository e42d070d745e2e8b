/*
 * Defines the sort keys for institutional ownership results. Each constant pairs the same
 * lowercase string in @SerialName and in apiValue, so serialization and direct use agree.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InstitutionalOwnershipOrderBy(val apiValue: String) {
    @SerialName("name") NAME("name"),
    @SerialName("short_name") SHORT_NAME("short_name"),
    @SerialName("filing_date") FILING_DATE("filing_date"),
    @SerialName("first_buy") FIRST_BUY("first_buy"),
    @SerialName("units") UNITS("units"),
    /**
     * UNITS_CHANGE and UNITS_CHANGED differ by one letter and map to distinct strings. Neither can
     * be merged into the other or dropped as a duplicate.
     */
    @SerialName("units_change") UNITS_CHANGE("units_change"),
    @SerialName("units_changed") UNITS_CHANGED("units_changed"),
    @SerialName("value") VALUE("value"),
    @SerialName("avg_price") AVG_PRICE("avg_price"),
    @SerialName("perc_outstanding") PERC_OUTSTANDING("perc_outstanding"),
    @SerialName("perc_units_changed") PERC_UNITS_CHANGED("perc_units_changed"),
    @SerialName("activity") ACTIVITY("activity"),
    @SerialName("perc_inst_value") PERC_INST_VALUE("perc_inst_value"),
    @SerialName("perc_share_value") PERC_SHARE_VALUE("perc_share_value")
}
