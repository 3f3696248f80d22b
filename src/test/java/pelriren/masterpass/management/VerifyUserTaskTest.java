/*
 * Tests VerifyUserTask by calling its run method directly, with a MasterPassSession built from a
 * key and a merchant id, a CVV field and a listener. The listener appends every callback it
 * receives to answers. run requires exactly one callback per task and returns it, and each test
 * casts that callback to the kind it expects. The tests cover four cases: a successful
 * verification, a fault reported by the service, two CVV checks, and a key that cannot encrypt.
 */
package pelriren.masterpass.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.interfaces.ForgotPasswordListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.util.MasterPassInfo;

@RunWith(RobolectricTestRunner.class)
public class VerifyUserTaskTest {
    /**
     * A 16-byte key, used by every test except the one that needs encryption to fail.
     */
    static final byte[] KEY = "0123456789abcdef".getBytes();

    final List<Object> answers = new ArrayList<>();
    final ForgotPasswordListener listener = new ForgotPasswordListener() {
        @Override
        public void onVerifyUser(ServiceResult result) {
            answers.add(result);
        }

        @Override
        public void onServiceError(ServiceError error) {
            answers.add(error);
        }

        @Override
        public void onInternalError(InternalError error) {
            answers.add(error);
        }
    };

    /**
     * The CVV requirement is set through a static method of MasterPassInfo, so it is reset after
     * each test to keep it from carrying over.
     */
    @After
    public void tearDown() {
        MasterPassInfo.setCvvRequire(false);
    }

    static MasterPassEditText cvv(String value) {
        MasterPassEditText field = new MasterPassEditText(RuntimeEnvironment.getApplication());
        field.setText(value);
        return field;
    }

    Object run(byte[] key, MasterPassEditText field, String userId) {
        // The task runs on the test thread, so its callback has already arrived when run()
        // returns.
        new VerifyUserTask(new MasterPassSession(key, "merchant-1"), field, listener, userId, "REF42", "tur").run();
        // Exactly one callback must arrive. The callers' casts then fail with ClassCastException
        // if it was of another kind.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void aKnownUserIsAskedForTheOneTimeCode() {
        ServiceResult result = (ServiceResult) run(KEY, cvv("123"), "905551112233");
        assertEquals("5001", result.getResponseCode());
        assertEquals("REF42", result.getRefNo());
        // The static MasterPassSession.lastResponse is expected to hold the same response,
        // together with a token longer than 20 characters.
        assertEquals("5001", MasterPassSession.lastResponse.getResponseCode());
        assertTrue(MasterPassSession.lastResponse.getToken().length() > 20);
    }

    @Test
    public void aFaultFromTheServiceReachesOnServiceError() {
        // Passing no CVV field and an empty user id still reaches the service, which answers with
        // fault 1409.
        ServiceError error = (ServiceError) run(KEY, null, "");
        assertEquals("1409", error.getResponseCode());
        assertEquals("Kullanıcı numarası veya referans eksik.", error.getMdErrorMsg());
    }

    @Test
    public void anInvalidCvvIsE005() {
        // A two-digit CVV gives E005 even though a CVV is not required in this test.
        assertEquals("E005", ((InternalError) run(KEY, cvv("12"), "905551112233")).getErrorCode());
    }

    @Test
    public void aRequiredButEmptyCvvIsE004() {
        // Only once a CVV is required does an empty one give E004.
        MasterPassInfo.setCvvRequire(true);
        assertEquals("E004", ((InternalError) run(KEY, cvv(""), "905551112233")).getErrorCode());
    }

    @Test
    public void aFailedEncryptionIsE001WithItsMessage() {
        // A five-byte key, which the test expects the encryption step to reject with E001 and a
        // message on failing to encrypt.
        InternalError error = (InternalError) run(new byte[5], cvv("123"), "905551112233");
        assertEquals("E001", error.getErrorCode());
        assertTrue(error.getErrorDesc(), error.getErrorDesc().startsWith("Alan şifrelenemedi"));
    }
}
