// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), which is not served: the side the menu
// is on; the content slides away to the other side.
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT,
    RIGHT
}
