// Stand-in for the libmultispinner library, which no registry serves: it holds only the members
// the app calls (the listener interface that the plot_e data screens implement).
package com.valvoria.libmultispinner;

import java.util.List;

public class MultiSelectionSpinner {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }
}
