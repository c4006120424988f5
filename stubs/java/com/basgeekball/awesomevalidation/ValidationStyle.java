// Stand-in for the AwesomeValidation library, which no registry serves: it holds only the
// members the app calls.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
