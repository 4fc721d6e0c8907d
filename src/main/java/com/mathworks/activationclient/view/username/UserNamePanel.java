package com.mathworks.activationclient.view.username;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * Panel that takes the user name to activate for.
 */
public interface UserNamePanel extends PanelInterface {

    /**
     * Fills the field without asking the user to confirm the edit.
     */
    void setUserNameTextField(String userName);
}
