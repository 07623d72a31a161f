package choice;

import android.content.DialogInterface;
import android.graphics.Point;

/**
 * A single-choice dialog's item click. Kind 15: the duplicate card's sort dialog; the pick is
 * kept in choice.y until OK applies it.
 */
public final class ChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Point choice;

    public ChoiceListener(int kind, Point choice) {
        this.kind = kind;
        this.choice = choice;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        choice.y = which;
    }
}
