/*
 * Marker message for a finished license install.
 */
package com.mathworks.activationclient.model.message;

import java.util.List;

/**
 * Sent after a license is installed. Nothing reads the feature names it is given.
 */
public final class FeaturesActivated implements ActivationMessage {

    /**
     * The list is not kept, so messages built from any list, even null, look the same.
     */
    public FeaturesActivated(final List<String> features) {
    }
}
