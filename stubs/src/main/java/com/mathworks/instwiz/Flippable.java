// Working replacement: a wizard page that can be made the visible card.
package com.mathworks.instwiz;

public interface Flippable {

    /**
     * Makes this page the one the wizard shows.
     */
    void flipBackTo();
}
