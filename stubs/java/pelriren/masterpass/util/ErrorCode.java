/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.util;

public enum ErrorCode {
    E000("E000", "Beklenmeyen bir hata oluştu."),
    E001("E001", "Şifreleme hatası."),
    E003("E003", "Geçersiz kart numarası."),
    E004("E004", "CVV alanı zorunludur."),
    E005("E005", "Geçersiz CVV."),
    E011("E011", "Kullanım koşulları kabul edilmedi.");

    public final String name;
    public final String value;

    ErrorCode(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
