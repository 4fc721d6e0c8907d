/*
 * Views and controllers hear every kind of model change through this one call.
 */
package com.mathworks.activationclient.model;

import com.mathworks.activationclient.model.message.ActivationMessage;

/**
 * Receives the messages the model sends; register with ActivationModel.attach.
 */
public interface ActivationModelObserver {

    void sendMessage(ActivationMessage message);
}
