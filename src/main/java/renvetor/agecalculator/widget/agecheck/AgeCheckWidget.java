/*
 * App widget that shows a person's current age, computed from the birthday and option flags that
 * the configure activity stores for each widget id. updateAppWidget reads those five values
 * through AgeCheckWidgetData and asks AgeUtil for an international or a Korean age. It then fills
 * the RemoteViews texts and pushes them to the host. onUpdate runs it for each id, and onDeleted
 * erases the stored values of removed widgets.
 */
package renvetor.agecalculator.widget.agecheck;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import renvetor.agecalculator.R;

/**
 * Implementation of App Widget functionality.
 */
public class AgeCheckWidget extends AppWidgetProvider {
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        String birthday = AgeCheckWidgetData.loadTitlePref(context, appWidgetId, AgeCheckWidgetData.KEY_BIRTHDAY);
        String isStandard = AgeCheckWidgetData.loadTitlePref(context, appWidgetId, AgeCheckWidgetData.KEY_ISSTANDARD);
        String nameText = AgeCheckWidgetData.loadTitlePref(context, appWidgetId, AgeCheckWidgetData.KEY_NAME);
        String isPrecision = AgeCheckWidgetData.loadTitlePref(context, appWidgetId, AgeCheckWidgetData.KEY_ISPRECISION);
        String isFast = AgeCheckWidgetData.loadTitlePref(context, appWidgetId, AgeCheckWidgetData.KEY_ISFAST);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.age_check_widget);

        String age;

        // Flags are stored as the text "true" or "false". A missing entry comes back as "-", which
        // Boolean.valueOf reads as false, so an unconfigured widget falls back to the Korean,
        // whole-number, non-fast age.
        if (Boolean.valueOf(isStandard)) {
            age = "만 " + AgeUtil.getStandardCurrentAge(birthday, Boolean.valueOf(isPrecision)) + "세";
        } else {
            age = AgeUtil.getKoreanCurrentAge(birthday, Boolean.valueOf(isPrecision), Boolean.valueOf(isFast)) + "세";
        }

        views.setTextViewText(R.id.myAge_ageText, age);

        // A missing birthday shows here as "-", and AgeUtil also returns "-" for it because the
        // parse fails.
        views.setTextViewText(R.id.myAge_birthdayText, birthday + "에 태어난");
        views.setTextViewText(R.id.myAge_nameText, nameText + "의 나이는");

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Removes the five stored entries of each deleted widget, so later widgets that reuse an
        // id do not inherit them.
        for (int appWidgetId : appWidgetIds) {
            AgeCheckWidgetData.deleteTitlePref(context, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

}
