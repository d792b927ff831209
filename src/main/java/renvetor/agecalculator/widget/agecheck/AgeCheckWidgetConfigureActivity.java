/*
 * Configuration screen shown when an age widget is placed. It reads the widget id from the
 * launching intent, then lets the user enter a birth date, a name and three age options. When the
 * complete button is pressed, it validates the date, stores everything under that id, refreshes
 * the widget and returns RESULT_OK. Until then the result stays RESULT_CANCELED, so leaving the
 * screen cancels the placement.
 */
package renvetor.agecalculator.widget.agecheck;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

import renvetor.agecalculator.AdmobUtil;
import renvetor.agecalculator.R;

/**
 * The configuration screen for the {@link AgeCheckWidget AgeCheckWidget} AppWidget.
 */
public class AgeCheckWidgetConfigureActivity extends Activity {

    /**
     * Key for every value saved by finishSetting. It stays INVALID_APPWIDGET_ID when the intent
     * carries no id, and readyWidget then finishes the activity.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    @BindView(R.id.myAge_year)
    EditText inputYear;
    @BindView(R.id.myAge_month)
    EditText inputMonth;
    @BindView(R.id.myAge_day)
    EditText inputDay;
    @BindView(R.id.myAge_name)
    EditText inputName;
    @BindView(R.id.myAge_useStandardAge)
    CheckBox isUseStandardAge;
    @BindView(R.id.myAge_isPrecision)
    CheckBox isPrecisionAge;
    @BindView(R.id.myAge_isFast)
    CheckBox isFastAge;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        // The layout must be set before ButterKnife.bind, because the binding looks the views up
        // in the window's decor view.
        setContentView(R.layout.age_check_widget_configure);
        readyWidget();

        ButterKnife.bind(this);
    }

    private void readyWidget() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Without a valid id there is nothing to configure and no key for the preferences, so the
        // screen closes with the cancelled result already set.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

    @Nullable
    private String getBirthDay() {
        // The year is only checked for emptiness here. A non-numeric year is caught by the strict
        // date parse further down.
        String pureYear = inputYear.getText().toString();

        if (pureYear.equals("")) {
            Toast.makeText(this, "연도가 입력되지 않았습니다", Toast.LENGTH_SHORT).show();
            return null;
        }

        String pureMonth = inputMonth.getText().toString();

        if (pureMonth.equals("")) {
            Toast.makeText(this, "월이 입력되지 않았습니다", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            try {
                if (Integer.valueOf(pureMonth) < 1 || Integer.valueOf(pureMonth) > 12) {
                    Toast.makeText(this, "월은 1월부터 12월까지 입력할 수 있습니다", Toast.LENGTH_SHORT).show();
                    return null;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "입력은 숫자만 가능합니다", Toast.LENGTH_SHORT).show();
                return null;
            }
            // Single digits are padded so the result matches the "yyyy/MM/dd" pattern that AgeUtil
            // parses, e.g. "3" becomes "03".
            pureMonth = (pureMonth.length() == 1) ? "0" + pureMonth : pureMonth;
        }

        String pureDay = inputDay.getText().toString();

        if (pureDay.equals("")) {
            Toast.makeText(this, "일이 입력되지 않았습니다", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            // Each day of 1..31 passes here; a day past the month's end, such as "2001/02/31",
            // fails the strict parse below.
            try {
                if (Integer.valueOf(pureDay) < 1 || Integer.valueOf(pureDay) > 31) {
                    Toast.makeText(this, "일은 1일부터 31일까지 입력할 수 있습니다", Toast.LENGTH_SHORT).show();
                    return null;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "입력은 숫자만 가능합니다", Toast.LENGTH_SHORT).show();
                return null;
            }
            pureDay = (pureDay.length() == 1) ? "0" + pureDay : pureDay;
        }

        String birthday;

        try {
            birthday = pureYear + "/" + pureMonth + "/" + pureDay;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // With leniency off, a non-numeric year or an impossible date throws, and the catch
            // below turns it into a toast and a null result.
            dateFormat.setLenient(false);
            Date birthDate = dateFormat.parse(birthday);
            Date now = new Date();
            // The parsed date is midnight of that day, so a birthday of today passes, while any
            // later date is rejected.
            if (birthDate.compareTo(now) > 0) {
                Toast.makeText(this, "생일은 현재보다 과거여야 합니다", Toast.LENGTH_SHORT).show();
                return null;
            }
        } catch (Exception e) {
            Toast.makeText(this, "입력은 숫자만 가능합니다", Toast.LENGTH_SHORT).show();
            return null;
        }

        return birthday;
    }

    /**
     * All five values are written before updateAppWidget runs, because that method reads them
     * straight back. apply() updates the in-memory preferences at once, so the read sees the new
     * values even while the disk write is pending. The flags are stored as "true"/"false" text.
     */
    private void finishSetting(@NonNull String birthday,
                               boolean useStandardAge,
                               @NonNull String name,
                               boolean isPrecision,
                               boolean isFast) {
        AgeCheckWidgetData.saveTitlePref(AgeCheckWidgetConfigureActivity.this, mAppWidgetId, birthday, AgeCheckWidgetData.KEY_BIRTHDAY);
        AgeCheckWidgetData.saveTitlePref(AgeCheckWidgetConfigureActivity.this, mAppWidgetId, String.valueOf(useStandardAge), AgeCheckWidgetData.KEY_ISSTANDARD);
        AgeCheckWidgetData.saveTitlePref(AgeCheckWidgetConfigureActivity.this, mAppWidgetId, name, AgeCheckWidgetData.KEY_NAME);
        AgeCheckWidgetData.saveTitlePref(AgeCheckWidgetConfigureActivity.this, mAppWidgetId, String.valueOf(isPrecision), AgeCheckWidgetData.KEY_ISPRECISION);
        AgeCheckWidgetData.saveTitlePref(AgeCheckWidgetConfigureActivity.this, mAppWidgetId, String.valueOf(isFast), AgeCheckWidgetData.KEY_ISFAST);

        // It is the responsibility of the configuration activity to update the app widget
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        AgeCheckWidget.updateAppWidget(AgeCheckWidgetConfigureActivity.this, appWidgetManager, mAppWidgetId);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // RESULT_OK with the same widget id tells the host to keep the widget. The finish() call
        // below then closes the screen.
        setResult(RESULT_OK, resultValue);

        // The ad is requested without a listener, so closing the screen does not wait for the ad.
        AdmobUtil.loadAd(this, null);
        Toast.makeText(this, "성공적으로 저장되었습니다\n잠시 후 배너 광고가 표시됩니다", Toast.LENGTH_SHORT).show();

        finish();
    }

    /**
     * Runs on the complete button. Nothing is saved when getBirthDay returns null, because it has
     * already shown the reason in a toast.
     */
    @OnClick(R.id.myAge_complete)
    void complete() {
        String birthday = getBirthDay();
        if (birthday != null) {
            String nameText = inputName.getText().toString();
            // An empty name is replaced by a fixed default text, so the widget's name line is
            // never blank.
            if (nameText.equals("")) {
                nameText = "나";
            }
            finishSetting(birthday, isUseStandardAge.isChecked(), nameText, isPrecisionAge.isChecked(), isFastAge.isChecked());
        }
    }

}
