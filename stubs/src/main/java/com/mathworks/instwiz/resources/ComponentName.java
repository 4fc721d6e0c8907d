// Working replacement: marker type of the component names given to wizard components.
package com.mathworks.instwiz.resources;

/**
 * A component name; its toString() becomes the component's name.
 */
public interface ComponentName {
}
