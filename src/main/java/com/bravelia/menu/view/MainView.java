/*
 * Three switch commands a main screen implements, one per section.
 */
package com.bravelia.menu.view;

public interface MainView {
    void switch2Mine();

    void switch2Article();

    void switch2Advert();
}
