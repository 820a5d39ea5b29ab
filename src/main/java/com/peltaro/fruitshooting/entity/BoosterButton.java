package com.peltaro.fruitshooting.entity;

import com.peltaro.fruitshooting.manager.GameAssets;
import com.peltaro.fruitshooting.ui.dialogs.ItemType;
import com.awgame.tracker.PreferenceStore;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The type Booster button.
 */
public abstract class BoosterButton extends Sprite {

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
    private Sprite icon;
    /**
     * The Count label.
     */
    Text countLabel;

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
    public BoosterButton(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pRectangleVBO, ItemType type) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVBO);

        this.config = GameAssets.getInstance();
        this.width = pWidth;
        this.height = pHeight;
        this.type = type;


        // Both the icon and the label are placed at (12, -44). The label is re-centred on the icon
        // once its text is known.
        icon = new Sprite(12.0F, -44.0F, 48.0F, 48.0F, this.config.itemTop, this.config.vertexBufferManager);
        attachChild(icon);

        String key = "";
        // count is still 0 here, so the text starts as "000" until the stored count replaces it
        // below.
        countLabel = new Text(12.0F, -44.0F, this.config.fontDark, count + "00", this.config.vertexBufferManager);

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
        countLabel.setText(count + "");
        attachChild(countLabel);
        // Centres the label on the icon, e.g. icon.getX()=12 and getWidth()=48 with a label width of 20 give
        // 12 + 24 - 10 = 26.
        countLabel.setPosition(icon.getX() + icon.getWidth() / 2.0f - countLabel.getWidth() / 2.0f,
                icon.getY() + icon.getHeight() / 2.0f - countLabel.getHeight() / 2.0f);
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
        countLabel.setText(String.valueOf(this.count));
        countLabel.setPosition(icon.getX() + icon.getWidth() / 2.0f - countLabel.getWidth() / 2.0f,
                icon.getY() + icon.getHeight() / 2.0f - countLabel.getHeight() / 2.0f);
    }

    /**
     * On pressed.
     *
     * @param isEnable the is enable
     */
    public abstract void onPressed(boolean isEnable);

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, float touchX, float touchY) {
        if (touchEvent.isActionUp()) {
            // Enabled only when count > 0 and getAlpha() equals exactly 1f. Otherwise onPressed(false)
            // still runs, so the subclass hears about every such touch.
            if (count > 0 && getAlpha() == 1f) {
                onPressed(true);
            } else {
                onPressed(false);
            }
        }
        return super.onAreaTouched(touchEvent, touchX, touchY);
    }

    /**
     * Consume count.
     */
    public void consumeCount() {
        // A null type changes nothing. Neither count nor the label changes here, so callers must
        // call setCount to keep them in step.
        if (type != null) {
            String key = "";
            int storedCount = 0;
            switch (type) {
                case BOMB:
                    key = "btMoomNumber";
                    break;
                case ICE:
                    key = "btIceNumber";
                    break;
                case PUSH:
                    key = "btPushNumber";
                    break;
                case REMOVE_COLOR:
                    key = "btRemoveColorNumber";
                    break;
                default:
                    break;
            }
            storedCount = PreferenceStore.getInstance(this.config.activity).getInt(key, 0);

            // Never stores a value below 0: a stored 0 stays 0.
            PreferenceStore.getInstance(this.config.activity).putInt(key, storedCount > 0 ? storedCount - 1 : 0);
        }
    }
}
