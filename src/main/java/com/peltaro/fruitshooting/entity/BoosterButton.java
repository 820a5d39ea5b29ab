package com.peltaro.fruitshooting.entity;

import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.awgame.tracker.PreferenceStore;
import org.andengine.c.f.b_2;
import org.andengine.input.a.a_2;

/**
 * The type Booster button.
 */
public abstract class BoosterButton extends org.andengine.c.e.e {

    /**
     * The Count.
     */
    int count = 0;
    /**
     * The Config.
     */
    GameAssets config;
    /**
     * The Width.
     */
    float width;
    /**
     * The Height.
     */
    float height;
    /**
     * The Type.
     */
    ItemType type;
    private org.andengine.c.e.e icon;
    /**
     * The Count label.
     */
    b_2 countLabel;

    /**
     * Instantiates a new Booster button.
     *
     * @param pX             the p x
     * @param pY             the p y
     * @param pWidth         the p width
     * @param pHeight        the p height
     * @param pTextureRegion the p texture region
     * @param pRectangleVBO  the p rectangle vbo
     * @param type           the type
     */
    public BoosterButton(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pRectangleVBO, ItemType type) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVBO);

        this.config = GameAssets.getInstance();
        this.width = pWidth;
        this.height = pHeight;
        this.type = type;


        // Both the icon and the label are placed at (12, -44). The label is re-centred on the icon
        // once its text is known.
        icon = new org.andengine.c.e.e(12.0F, -44.0F, 48.0F, 48.0F, this.config.itemTop, this.config.vertexBufferManager);
        b(icon);

        String key = "";
        // count is still 0 here, so the text starts as "000" until the stored count replaces it
        // below.
        countLabel = new b_2(12.0F, -44.0F, this.config.fontDark, count + "00", this.config.vertexBufferManager);

        // These keys must match those in consumeCount, or the count shown and the count spent
        // would come from different entries. Other types leave the key empty.
        switch (this.type){
            case BOMB:
                key = "btMoomNumber"; break;
            case ICE:
                key = "btIceNumber"; break;
            case PUSH:
                key = "btPushNumber"; break;
            case REMOVE_COLOR:
                key = "btRemoveColorNumber"; break;
            default:
                break;
        }
        count = PreferenceStore.getInstance(config.activity)
                .getInt(key, 0);
        countLabel.a(count + "");
        b(countLabel);
        // Centres the label on the icon, e.g. icon.p()=12 and F()=48 with a label width of 20 give
        // 12 + 24 - 10 = 26.
        countLabel.b(icon.p() + icon.F() / 2.0f - countLabel.F() / 2.0f,
                icon.q() + icon.G() / 2.0f - countLabel.G() / 2.0f);
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount(){
        return count;
    }

    /**
     * Sets count.
     *
     * @param count the count
     */
    public void setCount(int count) {
        // Only changes the field and the label. The stored value changes only through
        // consumeCount.
        this.count = count;
        countLabel.a(String.valueOf(this.count));
        countLabel.b(icon.p() + icon.F() / 2.0f - countLabel.F() / 2.0f,
                icon.q() + icon.G() / 2.0f - countLabel.G() / 2.0f);
    }

    /**
     * On pressed.
     *
     * @param isEnable the is enable
     */
    public abstract void onPressed(boolean isEnable);

    @Override
    public boolean a(a_2 touchEvent, float touchX, float touchY) {
        if (touchEvent.g()) {
            // Enabled only when count > 0 and s() equals exactly 1f. Otherwise onPressed(false)
            // still runs, so the subclass hears about every such touch.
            if (count > 0 && s() == 1f) {
                onPressed(true);
            } else {
                onPressed(false);
            }
        }
        return super.a(touchEvent, touchX, touchY);
    }

    /**
     * Consume count.
     */
    public void consumeCount() {
        // A null type changes nothing. Neither count nor the label changes here, so callers must
        // call setCount to keep them in step.
        if (type != null) {
            String $key = "";
            int $numbers = 0;
            switch (type) {
                case BOMB:
                    $key = "btMoomNumber";
                    break;
                case ICE:
                    $key = "btIceNumber";
                    break;
                case PUSH:
                    $key = "btPushNumber";
                    break;
                case REMOVE_COLOR:
                    $key = "btRemoveColorNumber";
                    break;
                default:
                    break;
            }
            $numbers = PreferenceStore.getInstance(this.config.activity).getInt($key, 0);

            // Never stores a value below 0: a stored 0 stays 0.
            PreferenceStore.getInstance(this.config.activity).putInt($key, $numbers > 0 ? $numbers - 1 : 0);
        }
    }
}
