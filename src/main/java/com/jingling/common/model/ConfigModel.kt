package com.jingling.common.model

/** Remote settings, with plain defaults until the server sends them. */
object ConfigModel {
    /** The large-withdrawal verify text (HTML). */
    var yzsm = ""

    /** Whether dialogs may show a feed ad at their bottom. */
    var isDialog_bottom_ad_switch = false
}
