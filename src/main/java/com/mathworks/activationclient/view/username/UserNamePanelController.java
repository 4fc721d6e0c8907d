/*
 * Callbacks from the user name panel: setPanel comes from UserNamePanelFactory, and
 * updateMyUserName carries the field's text.
 */
package com.mathworks.activationclient.view.username;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * The panel sends the field's whole text after every edit and before display.
 */
public interface UserNamePanelController extends PanelControllerInterface {

    void setPanel(UserNamePanel panel);

    void updateMyUserName(String myUserName);
}
