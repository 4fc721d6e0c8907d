/*
 * Callbacks from the activate-for-another-person panel to its controller. The panel reports the
 * chosen person through two separate no-argument calls rather than a flag, and reports each text
 * field through its own setter, so the self and other user names stay apart.
 */
package com.mathworks.activationclient.view.other;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * The panel reports the self/other choice when it changes and each field's whole text after
 * every edit and before display.
 */
public interface ActivateOtherPanelController extends PanelControllerInterface {

    void setPanel(ActivateOtherPanel panel);

    void activatingForSelf();

    void activatingForOther();

    void setUserNameForSelf(String userName);

    void setFirstNameForOther(String firstName);

    void setLastNameForOther(String lastName);

    void setEmailForOther(String email);

    void setUserNameForOther(String userName);
}
