// Stand-in for the AwesomeValidation library, which no registry serves: it holds only the
// members the app calls.
package com.basgeekball.awesomevalidation;

public class AwesomeValidation {

    private final ValidationStyle style;

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }
}
