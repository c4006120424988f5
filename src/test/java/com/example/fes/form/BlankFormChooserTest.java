/*
 * Checks the blank-form chooser after sign-in. The category page shows only the NWPC and ecosystem
 * choices. NWPC opens a form page with five forms, their info dialogs and their first pages.
 * Ecosystem services reopens the category page with four service categories, each opening a form
 * page with a single form. Visibility is compared as ordered lists over fixed id arrays, so any
 * extra or missing choice fails. On every page, Get with nothing chosen must toast and start
 * nothing.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.fes.form.Ecosystem.cultural.Activity_cul_1;
import com.example.fes.form.HouseHold.hh_1;
import com.example.fes.form.Hydrological.Activity_hydro_1;
import com.example.fes.form.Provisioning.Activity_provision_1;
import com.example.fes.form.plot_a.plot_approach_1;
import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.village_Level_info.village_level_info_1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BlankFormChooserTest extends BackendTestBase {

    /**
     * Every choice either page can show; shown() keeps the visible ones in this order.
     */
    static final int[] CATEGORY_CHOICES = {R.id.ntfp, R.id.ecosys, R.id.bio, R.id.eco, R.id.hydro, R.id.pro};
    static final int[] FORM_CHOICES = {R.id.plotapproach, R.id.plot2, R.id.household, R.id.plotvillage, R.id.plotenum,
            R.id.rarespecies, R.id.cultural, R.id.hydrological, R.id.provision};
    static final int[] INFO_ICONS = {R.id.pa_info_button, R.id.pd_info_button, R.id.hh_info_button, R.id.pe_info_button, R.id.v_info_button};

    /** Ids of the given choices that are shown. */
    static List<Integer> shown(Activity a, int... ids) {
        List<Integer> l = new ArrayList<>();
        // Only VISIBLE counts; INVISIBLE and GONE are both left out.
        for (int id : ids) if (a.findViewById(id).getVisibility() == View.VISIBLE) l.add(id);
        return l;
    }

    static List<Integer> list(int... ids) {
        List<Integer> l = new ArrayList<>();
        for (int id : ids) l.add(id);
        return l;
    }

    /** Get with nothing chosen tells so and opens nothing. */
    static void nothingSelected(Activity a) {
        // A plain click with no looper idle; the toast is read straight away.
        a.findViewById(R.id.get).performClick();
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
        // This assumes no started intent is still queued on that page.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    static <T extends Activity> T choose(Activity a, int choice, Class<T> page) {
        // The choice is clicked first, so Get sees it selected.
        a.findViewById(choice).performClick();
        a.findViewById(R.id.get).performClick();
        return next(a, page);
    }

    @Test
    public void blankFormsOpenTheNwpcFormsAndTheirInfo() {
        MainActivity main = signIn();
        ArrayList<View> buttons = new ArrayList<>();
        // Finds the home-screen button by its visible text and uses the first match.
        main.getWindow().getDecorView().findViewsWithText(buttons, "Blank forms", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        getBlank_category_selection chooser = next(main, getBlank_category_selection.class);
        // Order matters: the result follows CATEGORY_CHOICES, so NWPC must come before ecosystem.
        assertEquals(list(R.id.ntfp, R.id.ecosys), shown(chooser, CATEGORY_CHOICES));
        nothingSelected(chooser);

        getBlankForm forms = choose(chooser, R.id.ntfp, getBlankForm.class);
        assertEquals("NWPC Forms", forms.getIntent().getStringExtra("form_category"));
        assertEquals(list(R.id.plotapproach, R.id.plot2, R.id.household, R.id.plotvillage, R.id.plotenum), shown(forms, FORM_CHOICES));
        assertEquals(list(INFO_ICONS), shown(forms, INFO_ICONS));
        nothingSelected(forms);

        // titles and texts are aligned index by index with INFO_ICONS.
        int[] titles = {R.string.p_a, R.string.p_d, R.string.h_i, R.string.p_e, R.string.v_i};
        int[] texts = {R.string.pa_info, R.string.pd_info, R.string.hh_info, R.string.pe_info, R.string.v_info};
        for (int i = 0; i < INFO_ICONS.length; i++) {
            forms.findViewById(INFO_ICONS[i]).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals(forms.getString(titles[i]), ((TextView) d.findViewById(R.id.txt_name)).getText().toString());
            assertEquals(forms.getString(texts[i]), ((TextView) d.findViewById(R.id.text_dialog)).getText().toString());
            // The dialog's yes button must dismiss it.
            d.findViewById(R.id.btn_dialog_yes).performClick();
            assertFalse(d.isShowing());
        }

        int[] choices = {R.id.plotapproach, R.id.plot2, R.id.household, R.id.plotvillage, R.id.plotenum};
        Class<?>[] firstPages = {plot_approach_1.class, plot_description1.class, hh_1.class, village_level_info_1.class, PlotEnumration.class};
        for (int i = 0; i < choices.length; i++) {
            forms.findViewById(choices[i]).performClick();
            forms.findViewById(R.id.get).performClick();
            // Reading the intent removes it from the queue, so the next iteration sees only its
            // own page.
            assertEquals(firstPages[i].getName(), Shadows.shadowOf(forms).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void ecosystemServicesReopenTheChooserWithTheirFourCategories() {
        signIn();
        // Built directly with type "normal" rather than through the home screen. signIn still runs
        // first so the sign-in state is in place.
        getBlank_category_selection chooser = Robolectric.buildActivity(getBlank_category_selection.class,
                new Intent().putExtra("type", "normal")).setup().get();
        getBlank_category_selection services = choose(chooser, R.id.ecosys, getBlank_category_selection.class);
        assertEquals(list(R.id.bio, R.id.eco, R.id.hydro, R.id.pro), shown(services, CATEGORY_CHOICES));
        nothingSelected(services);

        int[] categories = {R.id.bio, R.id.eco, R.id.hydro, R.id.pro};
        String[] names = {"Biodiversity Services", "Cultural Tourism Services", "Hydrological Services", "Provisioning Services"};
        int[] forms = {R.id.rarespecies, R.id.cultural, R.id.hydrological, R.id.provision};
        // Java cannot create a generic array, hence the raw array and the suppressed warning.
        @SuppressWarnings("unchecked") Class<? extends Activity>[] firstPages = new Class[]{R_S_1.class, Activity_cul_1.class, Activity_hydro_1.class, Activity_provision_1.class};
        for (int i = 0; i < categories.length; i++) {
            getBlankForm page = choose(services, categories[i], getBlankForm.class);
            assertEquals(names[i], page.getIntent().getStringExtra("form_category"));
            assertEquals(list(forms[i]), shown(page, FORM_CHOICES));
            // Service form pages show no info icons.
            assertEquals(list(), shown(page, INFO_ICONS));
            nothingSelected(page);
            // The returned page is ignored; choose already asserts the form opens its expected
            // first page.
            choose(page, forms[i], firstPages[i]);
        }
    }
}
