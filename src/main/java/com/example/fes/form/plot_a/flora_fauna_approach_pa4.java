/*
 * Subclass of plot_d's flora_fauna; its constructor only changes the inherited nextPage, so the
 * page otherwise behaves just as flora_fauna does.
 */
package com.example.fes.form.plot_a;

import com.example.fes.form.plot_d.flora_fauna;

/**
 * Flora/fauna group pick of the plot approach form. It is plot_d's flora_fauna page; only Next
 * opens flora_fauna_approach2_pa5 with the "stringcheckeditems" extra.
 */
public class flora_fauna_approach_pa4 extends flora_fauna {

    public flora_fauna_approach_pa4() {
        nextPage = flora_fauna_approach2_pa5.class;
    }
}
