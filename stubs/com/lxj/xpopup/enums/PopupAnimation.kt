// Stand-in for the popup library's animation kinds (com.lxj.xpopup, not served).
package com.lxj.xpopup.enums

/**
 * Only one kind here; the real enum has many.
 */
enum class PopupAnimation { ScaleAlphaFromCenter }
