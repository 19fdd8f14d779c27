package unnamed;

/** The phone and e-mail checks of {@link FormatChecker} under the name ResetPwdActivity uses. */
public class AccountValidator extends FormatChecker {
}
