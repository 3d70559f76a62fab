// Stand-in for XPopup's PopupAnimation, with the one style the code names. This stand-in shows
// popups without animation, so the style is only recorded.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
