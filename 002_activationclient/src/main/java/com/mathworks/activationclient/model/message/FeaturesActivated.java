package com.mathworks.activationclient.model.message;

import java.util.List;

/**
 * Sent after a license is installed, with the names of the features it holds.
 */
public final class FeaturesActivated implements ActivationMessage {

    private final List<String> features;

    public FeaturesActivated(final List<String> features) {
        this.features = features;
    }

    public List<String> getFeatures() {
        return features;
    }
}
