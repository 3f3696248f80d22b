/* Part of the MasterPass SDK stand-in (a payment service that is not rebuilt here). */
package pelriren.masterpass.results;

import pelriren.masterpass.data.MasterPassCard;

import java.util.ArrayList;

public class GetCardsResult {
    private final ArrayList<MasterPassCard> cards;

    public GetCardsResult(ArrayList<MasterPassCard> cards) {
        this.cards = cards;
    }

    public ArrayList<MasterPassCard> getCards() {
        return cards;
    }
}
