/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field whose value the SDK reads itself. validate(): digits only; twelve or more digits
 * are a card number and must pass the Luhn check, fewer are a code (CVV or OTP) of 3 to 8 digits.
 */
public class MasterPassEditText extends EditText {
    public MasterPassEditText(Context context) {
        super(context);
    }

    public MasterPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEmpty() {
        return getValue().isEmpty();
    }

    public String getValue() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    public boolean validate() {
        String value = getValue();
        if (!value.matches("\\d+")) {
            return false;
        }
        if (value.length() < 12) {
            return value.length() >= 3 && value.length() <= 8;
        }
        int sum = 0;
        for (int i = 0; i < value.length(); i++) {
            int digit = value.charAt(value.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return value.length() <= 19 && sum % 10 == 0;
    }
}
