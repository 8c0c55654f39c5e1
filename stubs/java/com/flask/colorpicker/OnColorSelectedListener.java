// Small replacement for the QuadFlask colour picker (com.flask.colorpicker), which no registry
// here serves, written for this app's calls.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
