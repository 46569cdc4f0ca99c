// Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), which is not served: the handle the
// builder's inject() returns, to open, close and ask about the menu.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuClosed();

    boolean isMenuOpened();

    void openMenu();

    void openMenu(boolean animated);

    void closeMenu();

    void closeMenu(boolean animated);

    SlidingRootNavLayout getLayout();
}
