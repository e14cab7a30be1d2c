/*
 * Pager adapter that builds one card fragment per entry in parallel lists of images, numbers and
 * ids, and flags a card when its id appears in the white-card id list. The image list sets the
 * page count, and getItem reads the number list at the same position, so that list must be at
 * least as long. setWhiteCardIds swaps the flag list and asks the pager to refresh.
 */
package app.rewards2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsCardFragment;

import java.util.List;

public class CardPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Integer> cardImages;
    private final List<String> cardNumbers;
    private final List<String> cardIds;
    private List<String> whiteCardIds;

    public CardPagerAdapter(FragmentManager fm, List<Integer> cardImages, List<String> cardNumbers, List<String> cardIds, List<String> whiteCardIds) {
        super(fm);
        this.cardNumbers = cardNumbers;
        this.cardImages = cardImages;
        this.whiteCardIds = whiteCardIds;
        this.cardIds = cardIds;
    }

    public void setWhiteCardIds(List<String> whiteCardIds) {
        this.whiteCardIds = whiteCardIds;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardImages.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("CardImages", cardImages.get(position));
        bundle.putString("CardNumber", cardNumbers.get(position));
        bundle.putInt("Position", position);
        bundle.putString("tag", "Tag" + position);
        // Linear scan of the white-card ids. The id list is null-checked and bounds-checked here,
        // and when no id matches, the IsWhiteCard key is left absent from the bundle.
        for(String whiteCardId : whiteCardIds){
            if(cardIds != null && cardIds.size()>position && cardIds.get(position).equals(whiteCardId)){
                bundle.putBoolean("IsWhiteCard", true);
                break;
            }
        }

        Fragment fragment = new RewardsCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Any RewardsCardFragment is reported as unchanged, so the pager keeps it in place on a
        // data-set change; any other object is reported as removed.
        if(object instanceof RewardsCardFragment){
            return POSITION_UNCHANGED;
        }else {
            return POSITION_NONE;
        }
    }

}
