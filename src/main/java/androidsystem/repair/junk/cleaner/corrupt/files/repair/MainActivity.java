/*
 * Routes each tap on the home screen to a tool screen by the label of the tapped button. The
 * layout's buttons call open, as HomeAndMenuTest checks by clicking each one in turn.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/** The home screen: one button per tool. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /** Opens the tool named on the tapped button; the info screens get that name as "title". */
    public void open(View view) {
        // The cast assumes the clicked view is a Button. Matching is on the exact, case-sensitive
        // label text, so changing a label in the layout changes where it leads.
        String title = ((Button) view).getText().toString();
        if (title.equals("Junk Cleaner")) {
            startActivity(new Intent(this, JunkCleanerActivity.class));
        } else if (title.equals("Repair")) {
            startActivity(new Intent(this, RepairActivity.class));
        } else {
            // Every label not matched above opens ShowInfoActivity. InfoScreensTest checks that
            // this title picks the fragment shown.
            startActivity(new Intent(this, ShowInfoActivity.class).putExtra("title", title));
        }
    }
}
