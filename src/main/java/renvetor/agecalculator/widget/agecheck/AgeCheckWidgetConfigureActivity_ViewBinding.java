/*
 * Connects AgeCheckWidgetConfigureActivity to its layout. The constructor looks up each input
 * field and checkbox by id in the given root view and stores them in the activity's fields. It
 * also routes clicks on the complete button to complete(). unbind reverses this by clearing the
 * fields and the click listener, and it may only be called once.
 */
package renvetor.agecalculator.widget.agecheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import renvetor.agecalculator.R;

public class AgeCheckWidgetConfigureActivity_ViewBinding implements Unbinder {
  private AgeCheckWidgetConfigureActivity target;

  private View view7f080054;

  @UiThread
  public AgeCheckWidgetConfigureActivity_ViewBinding(AgeCheckWidgetConfigureActivity target) {
    // Uses the window's decor view as the root, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeCheckWidgetConfigureActivity_ViewBinding(final AgeCheckWidgetConfigureActivity target,
      View source) {
    this.target = target;

    View view;
    target.inputYear = Utils.findRequiredViewAsType(source, R.id.myAge_year, "field 'inputYear'", EditText.class);
    target.inputMonth = Utils.findRequiredViewAsType(source, R.id.myAge_month, "field 'inputMonth'", EditText.class);
    target.inputDay = Utils.findRequiredViewAsType(source, R.id.myAge_day, "field 'inputDay'", EditText.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.myAge_name, "field 'inputName'", EditText.class);
    target.isUseStandardAge = Utils.findRequiredViewAsType(source, R.id.myAge_useStandardAge, "field 'isUseStandardAge'", CheckBox.class);
    target.isPrecisionAge = Utils.findRequiredViewAsType(source, R.id.myAge_isPrecision, "field 'isPrecisionAge'", CheckBox.class);
    target.isFastAge = Utils.findRequiredViewAsType(source, R.id.myAge_isFast, "field 'isFastAge'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.myAge_complete, "method 'complete'");
    // Kept so that unbind can later detach the listener from the same button.
    view7f080054 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run complete() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeCheckWidgetConfigureActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputYear = null;
    target.inputMonth = null;
    target.inputDay = null;
    target.inputName = null;
    target.isUseStandardAge = null;
    target.isPrecisionAge = null;
    target.isFastAge = null;

    view7f080054.setOnClickListener(null);
    view7f080054 = null;
  }
}
