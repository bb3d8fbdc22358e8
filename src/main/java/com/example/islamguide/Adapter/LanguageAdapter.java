/*
 * Supplies the rows for a list of languages. Each row shows a display name from one list and a
 * background drawable chosen by the key at the same position in a second, parallel list. The
 * adapter keeps both lists as given and reads them by the same index, so the key list must be at
 * least as long as the name list. getView reuses a recycled row when one is passed in, otherwise
 * inflates a new one, then fills the background and text.
 */
package com.example.islamguide.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallevio.islamguide.R;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> languageArray;
    /**
     * Parallel to languageArray: index i in both lists describes the same row, and only the key
     * decides which drawable is shown.
     */
    private List<String> languageKeyArray;
    public LanguageAdapter(Context c, List<String> mLanguageArray, List<String> mLanguageKeyArray) {
        this.mContext = c;
        this.languageArray = mLanguageArray;
        this.languageKeyArray = mLanguageKeyArray;
    }

    @Override
    public int getCount() {
        // The row count comes from the name list alone; if the key list is shorter, getView throws
        // IndexOutOfBoundsException for the extra positions.
        return languageArray.size();
    }

    @Override
    public Object getItem(int position) {
        return languageArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout_ attributes from XML are
            // not applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.language_list_item, null);
        }
        LinearLayout languageImage = convertView.findViewById(R.id.languageImage);
        TextView textView = convertView.findViewById(R.id.languageName);
        String langKey = languageKeyArray.get(position);
        // A switch on a String calls hashCode, so a null key throws NullPointerException. A key
        // with no case here (for example "ar") leaves the background unchanged, and a recycled row
        // keeps the drawable from its previous position.
        switch (langKey) {
            case "en":
                languageImage.setBackgroundResource(R.drawable.en_btn);
                break;
            case "fr":
                languageImage.setBackgroundResource(R.drawable.fra_btn);
                break;
            case "in":
                languageImage.setBackgroundResource(R.drawable.in_btn);
                break;
            case "it":
                languageImage.setBackgroundResource(R.drawable.ita_btn);
                break;
            case "sr":
                languageImage.setBackgroundResource(R.drawable.sr_btn);
                break;
            case "bs":
                languageImage.setBackgroundResource(R.drawable.bs_btn);
                break;
            case "ne":
                languageImage.setBackgroundResource(R.drawable.ne_btn);
                break;
            case "el":
                languageImage.setBackgroundResource(R.drawable.el_btn);
                break;
            case "uk":
                languageImage.setBackgroundResource(R.drawable.uk_btn);
                break;
            case "ru":
                languageImage.setBackgroundResource(R.drawable.ru_btn);
                break;
            case "mr":
                languageImage.setBackgroundResource(R.drawable.mr_btn);
                break;
            case "pt":
                languageImage.setBackgroundResource(R.drawable.por_btn);
                break;
            case "pl":
                languageImage.setBackgroundResource(R.drawable.pl_btn);
                break;
            case "de":
                languageImage.setBackgroundResource(R.drawable.deu_btn);
                break;
            case "tl":
                languageImage.setBackgroundResource(R.drawable.tl_btn);
                break;
            case "cs":
                languageImage.setBackgroundResource(R.drawable.ch_btn);
                break;
            case "th":
                languageImage.setBackgroundResource(R.drawable.lnu_btn);
                break;
            case "ko":
                languageImage.setBackgroundResource(R.drawable.kr_btn);
                break;
            case "sv":
                languageImage.setBackgroundResource(R.drawable.sv_btn);
                break;
            case "ka":
                languageImage.setBackgroundResource(R.drawable.grg_btn);
                break;
            case "vi":
                languageImage.setBackgroundResource(R.drawable.vie_btn);
                break;
            case "ro":
                languageImage.setBackgroundResource(R.drawable.ro_btn);
                break;
            case "jp":
                languageImage.setBackgroundResource(R.drawable.jap_btn);
                break;
            case "sp":
                languageImage.setBackgroundResource(R.drawable.span_btn);
                break;
            case "no":
                languageImage.setBackgroundResource(R.drawable.nor_btn);
                break;
            case "ee":
                languageImage.setBackgroundResource(R.drawable.est_btn);
                break;
        }

        // The name is set whether or not the key matched a case.
        textView.setText(languageArray.get(position));
        return convertView;
    }

}
