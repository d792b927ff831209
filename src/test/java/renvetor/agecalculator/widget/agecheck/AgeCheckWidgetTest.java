/*
 * Drives the age-check widget through Robolectric: a widget is registered with the shadow
 * AppWidgetManager, the configure activity is filled in and submitted, and the tests read back
 * both the per-widget preferences in AgeCheckWidgetData and the texts drawn into the widget's
 * views. Other tests cover rejected input, a launch without a widget id, an update broadcast that
 * redraws from saved preferences, and a delete that clears them. Each test gets a fresh widget id
 * from setUp.
 */
package renvetor.agecalculator.widget.agecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import renvetor.agecalculator.R;

/** Configuring a widget, showing and refreshing it, and removing it. */
@RunWith(RobolectricTestRunner.class)
public class AgeCheckWidgetTest {
    private Application context;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Registers a widget of this provider with the age_check_widget layout; the returned id
        // keys every preference and view lookup below.
        widgetId = widgets.createWidget(AgeCheckWidget.class, R.layout.age_check_widget);
    }

    /**
     * Reads a TextView's text from the view the shadow manager holds for this widget.
     */
    private String text(int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    /**
     * Starts the configure activity for this widget, types the birthday parts and a fixed name,
     * sets the standard-age box, presses complete, then drains the main looper so queued work
     * finishes before the caller asserts.
     */
    private Activity configure(String year, String month, String day, boolean standard) {
        Intent intent = new Intent(context, AgeCheckWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity activity = Robolectric.buildActivity(AgeCheckWidgetConfigureActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.myAge_year)).setText(year);
        ((EditText) activity.findViewById(R.id.myAge_month)).setText(month);
        ((EditText) activity.findViewById(R.id.myAge_day)).setText(day);
        ((EditText) activity.findViewById(R.id.myAge_name)).setText("민수");
        ((CheckBox) activity.findViewById(R.id.myAge_useStandardAge)).setChecked(standard);
        activity.findViewById(R.id.myAge_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void completeSavesDrawsAndFinishes() {
        // January 1st of the year thirty years back has already come in the current year, so the
        // standard age is exactly 30 on any run date.
        String year = String.valueOf(LocalDate.now().getYear() - 30);
        Activity activity = configure(year, "1", "1", true);

        String birthday = year + "/01/01";
        assertEquals(birthday, AgeCheckWidgetData.loadTitlePref(context, widgetId, AgeCheckWidgetData.KEY_BIRTHDAY));
        assertEquals("true", AgeCheckWidgetData.loadTitlePref(context, widgetId, AgeCheckWidgetData.KEY_ISSTANDARD));
        assertEquals("민수", AgeCheckWidgetData.loadTitlePref(context, widgetId, AgeCheckWidgetData.KEY_NAME));
        // Precision and fast are never touched in configure, so the activity is expected to save
        // them as false.
        assertEquals("false", AgeCheckWidgetData.loadTitlePref(context, widgetId, AgeCheckWidgetData.KEY_ISPRECISION));
        assertEquals("false", AgeCheckWidgetData.loadTitlePref(context, widgetId, AgeCheckWidgetData.KEY_ISFAST));
        // With the standard box checked the age text carries the 만 prefix.
        assertEquals("만 30세", text(R.id.myAge_ageText));
        assertEquals(birthday + "에 태어난", text(R.id.myAge_birthdayText));
        assertEquals("민수의 나이는", text(R.id.myAge_nameText));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("성공적으로 저장되었습니다"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mistakesShowToastAndSaveNothing() {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        String[][] cases = {
                {"", "1", "1", "연도가 입력되지 않았습니다"},
                {"1990", "13", "1", "월은 1월부터 12월까지 입력할 수 있습니다"},
                {"1990", "1", "32", "일은 1일부터 31일까지 입력할 수 있습니다"},
                {"19x0", "1", "1", "입력은 숫자만 가능합니다"},
                {"1990", "-", "1", "입력은 숫자만 가능합니다"},
                {String.valueOf(tomorrow.getYear()), String.valueOf(tomorrow.getMonthValue()),
                        String.valueOf(tomorrow.getDayOfMonth()), "생일은 현재보다 과거여야 합니다"},
        };
        // All cases share one widget id, so reading "-" after each rejection also shows that no
        // earlier case saved a birthday.
        for (String[] c : cases) {
            Activity activity = configure(c[0], c[1], c[2], false);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            assertEquals("-", AgeCheckWidgetData.loadTitlePref(context, widgetId, AgeCheckWidgetData.KEY_BIRTHDAY));
        }
    }

    @Test
    public void startedWithoutWidgetIdIsCanceled() {
        // Built without the EXTRA_APPWIDGET_ID extra, so the activity is expected to finish at
        // once with RESULT_CANCELED.
        Activity activity = Robolectric.buildActivity(AgeCheckWidgetConfigureActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void updateBroadcastDrawsStoredSettings() {
        // Before anything is saved the widget shows the "-" placeholder, the same value
        // loadTitlePref returns for an unsaved key.
        assertEquals("-세", text(R.id.myAge_ageText));
        assertEquals("-에 태어난", text(R.id.myAge_birthdayText));
        assertEquals("-의 나이는", text(R.id.myAge_nameText));

        String year = String.valueOf(LocalDate.now().getYear() - 20);
        // Only birthday and name are saved; the standard flag stays unset, so the counting-age
        // form is expected.
        AgeCheckWidgetData.saveTitlePref(context, widgetId, year + "/01/01", AgeCheckWidgetData.KEY_BIRTHDAY);
        AgeCheckWidgetData.saveTitlePref(context, widgetId, "지수", AgeCheckWidgetData.KEY_NAME);
        // setPackage limits the broadcast to this app's receivers, and the id array tells the
        // provider which widget to redraw.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(context.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        shadowOf(Looper.getMainLooper()).idle();

        // Counting age adds one to the year difference: twenty years back gives 20 + 1 = 21, with
        // no 만 prefix.
        assertEquals("21세", text(R.id.myAge_ageText));
        assertEquals(year + "/01/01에 태어난", text(R.id.myAge_birthdayText));
        assertEquals("지수의 나이는", text(R.id.myAge_nameText));
    }

    @Test
    public void deleteBroadcastRemovesSettings() {
        configure("1990", "1", "2", true);
        // onReceive is called directly, so the deletion runs synchronously and needs no looper
        // drain.
        new AgeCheckWidget().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));

        for (String key : new String[] {AgeCheckWidgetData.KEY_BIRTHDAY, AgeCheckWidgetData.KEY_ISSTANDARD,
                AgeCheckWidgetData.KEY_NAME, AgeCheckWidgetData.KEY_ISPRECISION, AgeCheckWidgetData.KEY_ISFAST}) {
            assertEquals("-", AgeCheckWidgetData.loadTitlePref(context, widgetId, key));
        }
    }
}
