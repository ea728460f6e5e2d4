/*
 * Plain activity that only shows the activity_main_one layout and has no logic of its own.
 */
package app.drararen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivityOne extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_one);
    }
}
