/*
 * Runs the per-direction survey loop for a plot. The user picks one of four quadrant radio
 * buttons, then walks a fixed chain of yes/no prompts: shrub, sapling, climber, herb, seedling and
 * grass. A yes opens that category's data screen, and a no moves on to the next prompt. The chosen
 * label travels in the shared direction field and as the "direction" extra. Finished directions
 * are kept in the selecteddirection table of the treeForm database, which onCreate reads to
 * disable used buttons and, once four rows exist, to open saveEnumeration.
 */
package com.example.fes.form.plot_e;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

public class getDirection extends AppCompatActivity {
    RadioGroup rg;
    RadioButton radioButton;
    RadioButton ne, se, nw, sw;
    Button next;
    android.database.sqlite.SQLiteDatabase SQLITEDATABASE;
    android.database.Cursor c;
    /**
     * Holds the text of the checked radio button, set on Next and read by every dialog callback.
     * Because it is the shown label, later comparisons accept both the English and the Hindi form
     * of a quadrant.
     */
    String direction;
    /**
     * Keeps the activity itself so the anonymous listeners can build dialogs and intents without
     * qualifying this.
     */
    final Context context = this;
    /**
     * Holds the direction extra from the launching intent. A non-empty value marks that direction
     * as finished.
     */
    private String intentdirection;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plot_direction);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The group supplies the checked id when Next is pressed. The four buttons are also kept
        // separately so that finished directions can be disabled one by one.
        rg = findViewById(R.id.radiodirection);
        ne = findViewById(R.id.NorthEast);
        se = findViewById(R.id.SouthEast);
        nw = findViewById(R.id.NorthWest);
        sw = findViewById(R.id.SouthWest);

        intentdirection = getIntent().getStringExtra("direction");

        // Each arrival with a direction extra appends one row, so the table collects every
        // direction finished so far and the matching buttons below are disabled; the fourth
        // finished direction opens saveEnumeration.
        if (!"".equals(intentdirection)) {
            // Opens the app's private treeForm database, whose selecteddirection table keeps its
            // rows across restarts of this screen.
            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            // Inserts only on a fresh start. When the system recreates the activity with saved
            // state, for example after rotation, the same intent would otherwise append the
            // direction a second time and raise the count checked below.
            if (savedInstanceState == null) {
                try {
                    String query = "insert into selecteddirection(direction) VALUES(?);";
                    SQLITEDATABASE.execSQL(query, new Object[]{String.valueOf(intentdirection)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                c = SQLITEDATABASE.rawQuery("select * from  selecteddirection", null);
                // The do-while reads the current row before advancing, so it relies on moveToFirst
                // having found a row. With an empty table the read throws, and the catch below
                // skips both the button updates and the count check.
                c.moveToFirst();
                do {
                    // Reads the second column, which holds the stored label. The English and the
                    // Hindi label of a quadrant disable the same button, so a disabled quadrant
                    // can no longer be checked.
                    String dir = c.getString(1);
                    System.out.print(c.getCount());
                    switch (dir) {
                        case "North East":
                            ne.setEnabled(false);
                            break;
                        case "उत्तर-पूर्व":
                            ne.setEnabled(false);
                            break;
                        case "South East":
                            se.setEnabled(false);
                            break;
                        case "दक्षिण-पूर्व":
                            se.setEnabled(false);
                            break;
                        case "North West":
                            nw.setEnabled(false);
                            break;
                        case "उत्तर-पश्चिम":
                            nw.setEnabled(false);
                            break;
                        case "South West":
                            sw.setEnabled(false);
                            break;
                        case "दक्षिण-पश्चिम":
                            sw.setEnabled(false);
                            break;
                    }
                } while (c.moveToNext());
                // Four rows means every quadrant has been recorded, for example NE, SE, NW and SW
                // stored on four successive visits. getCount counts rows, not distinct labels.
                if (c.getCount() == 4) startActivity(new Intent(context, saveEnumeration.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        next = findViewById(R.id.nextdirection);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 when nothing is checked. findViewById then gives null, getText
                // throws, and the catch turns that into the Nothing Selected toast.
                int selectedid = rg.getCheckedRadioButtonId();
                try {
                    radioButton = findViewById(selectedid);
                    direction = String.valueOf(radioButton.getText());
                    // Starts the dialog chain. Each later prompt is opened only from the previous
                    // prompt's no button.
                    dailogShrub();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the first prompt. The negative button carries the yes label and the positive button
     * carries the no label. Yes opens shrubData with coun 0 and the chosen direction, while no
     * closes this prompt and opens the sapling prompt; every dailog method below follows the same
     * pattern.
     */
    private void dailogShrub() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptUserView = layoutInflater.inflate(R.layout.prompt_shrub, null);
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
        alertdialog.setView(promptUserView);
        alertdialog.setIcon(R.drawable.ic_shrub);
        alertdialog
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getDirection.this, shrubData.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dailogSapling();
                    }
                });

        AlertDialog alert = alertdialog.create();
        alert.setCanceledOnTouchOutside(true);
        // These calls run after create and override the builder's setCancelable(false). Back or an
        // outside tap therefore dismisses the prompt and ends the chain without opening any
        // screen.
        alert.setCancelable(true);
        // show alert
        alert.show();
    }

        /**
         * Shows the fourth prompt, reached from the climber prompt. Yes opens herbData; no
         * continues to the seedling prompt.
         */
        private void dailogHerb() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptUserView = layoutInflater.inflate(R.layout.prompt_herbs, null);
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
        alertdialog.setView(promptUserView);
        alertdialog.setIcon(R.drawable.ic_herb);
        alertdialog
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getDirection.this, herbData.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dailogSeeding();
                    }
                });

        AlertDialog alert = alertdialog.create();
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        // show alert
        alert.show();
    }

    /**
     * Shows the second prompt. Yes opens saplingData; no continues to the climber prompt.
     */
    private void dailogSapling() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptUserView = layoutInflater.inflate(R.layout.prompt_sapling, null);
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
        alertdialog.setView(promptUserView);
        alertdialog.setIcon(R.drawable.ic_sapling);
        alertdialog
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getDirection.this, saplingData.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dialogClimber();
                    }
                });

        AlertDialog alert = alertdialog.create();
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        // show alert
        alert.show();
    }


    /**
     * Shows the fifth prompt. Yes opens seedingdata; no continues to the grass prompt.
     */
    private void dailogSeeding() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptUserView = layoutInflater.inflate(R.layout.prompt_seeding, null);
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
        alertdialog.setView(promptUserView);
        alertdialog.setIcon(R.drawable.ic_seeding);
        alertdialog
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getDirection.this, seedingdata.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dailoggrass();
                    }
                });

        AlertDialog alert = alertdialog.create();
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        // show alert
        alert.show();
    }

    /**
     * Shows the third prompt, which uses the herb icon. Yes opens climbers; no continues to the
     * herb prompt.
     */
    private void dialogClimber() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptUserView = layoutInflater.inflate(R.layout.prompt_climbers, null);
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
        alertdialog.setView(promptUserView);
        alertdialog.setIcon(R.drawable.ic_herb);
        alertdialog
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getDirection.this, climbers.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        dailogHerb();
                    }
                });

        AlertDialog alert = alertdialog.create();
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        // show alert
        alert.show();
    }

    /**
     * Shows the last prompt. Yes opens grasses; no decides where the user goes once every category
     * for this direction has been declined.
     */
    private void dailoggrass() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptUserView = layoutInflater.inflate(R.layout.prompt_grasses, null);
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
        alertdialog.setView(promptUserView);
        alertdialog.setIcon(R.drawable.ic_seeding);
        alertdialog
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getDirection.this, grasses.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
                    }
                })

                .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        try {
                            int count = 0;
                            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                            Cursor cursor = SQLITEDATABASE.rawQuery("SELECT  * FROM selecteddirection", null);
                            // Counts the rows recorded so far. The direction being worked on is
                            // not yet among them, because it is inserted only when this activity
                            // restarts with it as an extra.
                            count = cursor.getCount();
                            cursor.close();
                            System.out.println("count is ==" + count);
                            // Routes to one of three outcomes. Four recorded rows go to
                            // saveEnumeration. North East or South West, in either language, go to
                            // activity_leaf_litter with the direction. South East and North West
                            // restart this screen.
                            if (count == 4) {
                                Intent intent = new Intent(getDirection.this, saveEnumeration.class);
                                startActivity(intent);
                            } else if (direction.equals("North East") || direction.equals("उत्तर-पूर्व") ||
                                    direction.equals("South West") || direction.equals("दक्षिण-पश्चिम")) {
                                Intent intent = new Intent(getDirection.this, activity_leaf_litter.class);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            } else {
                                // Reuses the intent that launched this activity and puts the
                                // chosen direction on it. The new instance sees no saved state, so
                                // its onCreate inserts this direction and disables its button.
                                // Example: finishing South East with North East already stored
                                // leaves two rows and two disabled buttons.
                                Intent intent = getIntent();
                                intent.putExtra("direction", direction);
                                // Finishing before restarting leaves a single instance of this
                                // screen instead of stacking a second one.
                                finish();

                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        AlertDialog alert = alertdialog.create();
        alert.setCanceledOnTouchOutside(true);
        alert.setCancelable(true);
        // show alert
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate, behaves like the back key and closes this
        // screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Is public and takes a View so it fits the android:onClick handler signature. It shows the
     * shrub help title and text through Config.showDialog, and the five methods below do the same
     * for their own categories.
     */
    public void shrub_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addshrubdata), getResources().getString(R.string.shrub_dialog_info));
    }

    public void sapling_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addsaplingdata), getResources().getString(R.string.sapling_dialog_info));
    }

    public void climber_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.climbers_prompt), getResources().getString(R.string.climber_dialog_info));
    }

    public void herb_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addherbdata), getResources().getString(R.string.herb_dialog_info));
    }

    public void seedling_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addseedlingdata), getResources().getString(R.string.seedling_dialog_info));
    }

    public void grass_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.grass_prompt), getResources().getString(R.string.grass_dialog_info));
    }

}
