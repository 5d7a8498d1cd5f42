package app.gift.select;

import java.util.ArrayList;

public final class GiftGroup extends GiftGroupBase {
    
    public final CountryAdapter category;
    
    public GiftGroup(final CountryAdapter category, final String id, final String name, final ArrayList gifts) {
        super(id, name, gifts);
        this.category = category;
    }
}
