package com.dratavan.erban.ui.widget;

/**
 * One row of a menu dialog: its text and what a tap on it does.
 */
public class PopupMenuItem {

    public interface MenuItemListener {
        void onClick();
    }

    private final String title;
    private final MenuItemListener listener;

    public PopupMenuItem(String title, MenuItemListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public MenuItemListener getListener() {
        return listener;
    }
}
