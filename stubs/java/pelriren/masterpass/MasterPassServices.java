/*
 * Stand-in for the MasterPass SDK's entry point (MasterPass is a payment service that is not
 * rebuilt here). It keeps each phone number's account and cards in memory, asks for a one-time
 * code (printed, as the SMS it stands in for) before it links an account or registers a card,
 * and answers every payment as not paid. Callbacks come on the main thread.
 */
package pelriren.masterpass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import pelriren.masterpass.attributes.MasterPassEditText;
import pelriren.masterpass.attributes.MasterPassWebView;
import pelriren.masterpass.data.MasterPassCard;
import pelriren.masterpass.interfaces.CheckMasterPassListener;
import pelriren.masterpass.interfaces.DeleteCardListener;
import pelriren.masterpass.interfaces.GetCardsListener;
import pelriren.masterpass.interfaces.LinkCardToClientListener;
import pelriren.masterpass.interfaces.PurchaseListener;
import pelriren.masterpass.interfaces.RegisterCardListener;
import pelriren.masterpass.interfaces.ValidateTransaction3DListener;
import pelriren.masterpass.interfaces.ValidateTransactionListener;
import pelriren.masterpass.response.InternalError;
import pelriren.masterpass.response.ServiceError;
import pelriren.masterpass.response.ServiceResult;
import pelriren.masterpass.results.CheckMasterPassResult;
import pelriren.masterpass.results.DeleteCardResult;
import pelriren.masterpass.results.GetCardsResult;
import pelriren.masterpass.results.ValidateTransactionResult;
import pelriren.masterpass.util.ErrorCode;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MasterPassServices {
    static final class Account {
        final ArrayList<MasterPassCard> cards = new ArrayList<>();
        boolean linked;
    }

    static final class Pending {
        final String otp;
        final MasterPassCard card;

        Pending(String otp, MasterPassCard card) {
            this.otp = otp;
            this.card = card;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, Pending> PENDING = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static boolean seeded;

    private final String phone;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MasterPassServices(Context context, String userPhoneNumber) {
        this.phone = userPhoneNumber;
        seed();
    }

    private static synchronized void seed() {
        if (seeded) return;
        seeded = true;
        InputStream in = MasterPassServices.class.getClassLoader().getResourceAsStream("masterpass-accounts.txt");
        if (in == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\|");
                if (line.startsWith("#") || parts.length != 3) continue;
                ACCOUNTS.computeIfAbsent(parts[0], k -> new Account()).cards.add(new MasterPassCard(parts[1], mask(parts[2])));
            }
        } catch (Exception ignored) {
        }
    }

    static String mask(String pan) {
        return pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }

    private void startOtp(MasterPassCard card) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (MasterPassServices.class) {
            PENDING.put(phone, new Pending(otp, card));
        }
        System.out.println("[MasterPass stand-in] SMS to " + phone + ": MasterPass doğrulama kodunuz " + otp);
    }

    private static ServiceError serviceError(String code, String desc) {
        ServiceError error = new ServiceError();
        error.setResponseCode(code);
        error.setResponseDesc(desc);
        return error;
    }

    private static InternalError internalError(ErrorCode code) {
        InternalError error = new InternalError();
        error.setErrorCode(code.name);
        error.setErrorDesc(code.value);
        return error;
    }

    private static ServiceResult verify(String code, String desc) {
        ServiceResult result = new ServiceResult();
        result.setResponseCode(code);
        result.setResponseDesc(desc);
        return result;
    }

    private boolean badToken(String token) {
        return token == null || token.trim().isEmpty();
    }

    public void checkMasterPass(String token, String referenceNo, CheckMasterPassListener listener) {
        if (badToken(token)) {
            main.post(() -> listener.onServiceError(serviceError("1078", "Geçersiz token.")));
            return;
        }
        Account account;
        synchronized (MasterPassServices.class) {
            account = ACCOUNTS.get(phone);
        }
        String status = "0" + (account != null ? "1" : "0")
                + (account != null && !account.cards.isEmpty() ? "1" : "0")
                + (account != null && account.linked ? "1" : "0") + "00";
        main.post(() -> listener.onSuccess(new CheckMasterPassResult(status)));
    }

    public void getCards(String token, String referenceNo, GetCardsListener listener) {
        if (badToken(token)) {
            main.post(() -> listener.onServiceError(serviceError("1078", "Geçersiz token.")));
            return;
        }
        ArrayList<MasterPassCard> cards = new ArrayList<>();
        synchronized (MasterPassServices.class) {
            Account account = ACCOUNTS.get(phone);
            if (account != null && account.linked) cards.addAll(account.cards);
        }
        main.post(() -> listener.onSuccess(new GetCardsResult(cards)));
    }

    public void linkCardToClient(String token, String referenceNo, LinkCardToClientListener listener) {
        Account account;
        synchronized (MasterPassServices.class) {
            account = ACCOUNTS.get(phone);
        }
        if (badToken(token) || account == null) {
            main.post(() -> listener.onServiceError(serviceError("1419", "Masterpass hesabı bulunamadı.")));
            return;
        }
        startOtp(null);
        main.post(() -> listener.onVerifyUser(verify("5001", "Telefonunuza gönderilen doğrulama kodunu girin.")));
    }

    public void registerCard(String token, MasterPassEditText cardNumber, int expiryMonth, int expiryYear,
                             String cardName, String referenceNo, String cvv, String installment,
                             CompoundButton termsCheckbox, RegisterCardListener listener) {
        if (termsCheckbox == null || !termsCheckbox.isChecked()) {
            main.post(() -> listener.onInternalError(internalError(ErrorCode.E011)));
            return;
        }
        if (cardNumber == null || !cardNumber.validate() || cardNumber.getValue().length() < 12) {
            main.post(() -> listener.onInternalError(internalError(ErrorCode.E003)));
            return;
        }
        if (expiryMonth < 1 || expiryMonth > 12) {
            main.post(() -> listener.onServiceError(serviceError("1052", "Son kullanma tarihi geçersiz.")));
            return;
        }
        if (badToken(token)) {
            main.post(() -> listener.onServiceError(serviceError("1078", "Geçersiz token.")));
            return;
        }
        startOtp(new MasterPassCard(cardName, mask(cardNumber.getValue())));
        main.post(() -> listener.onVerifyUser(verify("5001", "Telefonunuza gönderilen doğrulama kodunu girin.")));
    }

    public void validateTransaction(MasterPassEditText otp, String referenceNo, ValidateTransactionListener listener) {
        Pending pending;
        synchronized (MasterPassServices.class) {
            pending = PENDING.get(phone);
            if (pending != null && otp != null && pending.otp.equals(otp.getValue())) {
                PENDING.remove(phone);
                Account account = ACCOUNTS.computeIfAbsent(phone, k -> new Account());
                account.linked = true;
                if (pending.card != null) account.cards.add(pending.card);
            } else if (pending != null) {
                main.post(() -> listener.onServiceError(serviceError("5002", "Doğrulama kodu hatalı.")));
                return;
            }
        }
        if (pending == null) {
            main.post(() -> listener.onServiceError(serviceError("1410", "Bekleyen bir işlem yok.")));
            return;
        }
        main.post(() -> listener.onSuccess(new ValidateTransactionResult()));
    }

    public void validateTransaction3D(MasterPassWebView webView, ValidateTransaction3DListener listener) {
        // The web view is ignored and this always fails, unlike the real SDK, which runs the 3D
        // Secure check in it.
        main.post(() -> listener.onServiceError(serviceError("1420", "3D doğrulama bu ortamda yapılamıyor.")));
    }

    public void deleteCard(String token, String cardName, String referenceNo, DeleteCardListener listener) {
        boolean removed = false;
        synchronized (MasterPassServices.class) {
            Account account = ACCOUNTS.get(phone);
            if (!badToken(token) && account != null) {
                removed = account.cards.removeIf(card -> card.getName().equals(cardName));
            }
        }
        if (removed) {
            main.post(() -> listener.onSuccess(new DeleteCardResult()));
        } else {
            main.post(() -> listener.onServiceError(serviceError("1421", "Kart bulunamadı.")));
        }
    }

    /** Every payment through the stand-in is refused: nothing is charged here. */
    public void purchase(String token, String cardName, String amount, String orderNo, PurchaseListener listener) {
        main.post(() -> listener.onServiceError(serviceError("5199", "Ödeme alınamadı.")));
    }
}
