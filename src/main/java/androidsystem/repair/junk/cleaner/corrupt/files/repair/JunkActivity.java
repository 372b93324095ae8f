/*
 * Displays the cleaned amount passed in by the caller, and closes when the toolbar's up arrow is
 * tapped.
 */
package androidsystem.repair.junk.cleaner.corrupt.files.repair;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows how much junk was cleaned, given in MB as the "junk" extra. */
public class JunkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The action bar is non-null here because setSupportActionBar ran on the line before. The
        // up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txt_junk = findViewById(R.id.txt_junk);
        // The extra is concatenated as it is, so a missing extra shows "null MB Cleaned".
        // JunkCleanerTest passes "57" and expects "57 MB Cleaned".
        txt_junk.setText(getIntent().getStringExtra("junk") + " MB Cleaned");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
