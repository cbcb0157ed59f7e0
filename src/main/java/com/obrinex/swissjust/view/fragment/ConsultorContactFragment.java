/*
 * Runs a contact form in which the user picks a region path (country, province, city,
 * neighborhood), enters name, phone, email, a time range and an interest, and sends the result to
 * the server. When the view is created, the country's region tree is fetched once through
 * MessageController and cached in countryResponse, and setDataProvince turns its top level into
 * the province list. Each picker dialog fills the next level's list from that tree, using the
 * stored positions posProv and posCity, and clears everything below it, so selections are made
 * top-down. Text watchers recolor fields as they change, while the send click re-checks every
 * field in a fixed order and stops at the first failure. A valid form is posted as JSON with the
 * user's country id; on success the form is cleared and a success dialog opens.
 */
package com.obrinex.swissjust.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.MessageController;
import com.obrinex.swissjust.model.ModelList;
import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.messages.CountryResponse;
import com.obrinex.swissjust.model.messages.ListItem;
import com.obrinex.swissjust.model.messages.MessageRequestDTO;
import com.obrinex.swissjust.model.messages.Receive_AddMessage;
import com.obrinex.swissjust.model.messages.Send_AddMessage;
import com.obrinex.swissjust.model.messages.TreeItem;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.util.dialog.DialogListOption;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.view.activity.MainActivity;
import com.obrinex.swissjust.view.adapter.HintAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Fragment whose own onClick handles only the send button. Every other control gets its own
 * anonymous listener in setupView, and those listeners share the region lists, positions and
 * cached tree held in the fields below.
 */
public class ConsultorContactFragment extends BaseFragment implements View.OnClickListener {
    String TAG = ConsultorContactFragment.class.getName();
    @BindView(R.id.back_layout)
    protected LinearLayout back_layout;
    @BindView(R.id.input_name)
    protected EditText input_name;
    @BindView(R.id.input_last_name)
    protected EditText input_last_name;
    @BindView(R.id.input_carac)
    protected EditText input_carac;
    @BindView(R.id.input_cod)
    protected EditText input_cod;
    @BindView(R.id.input_telefono)
    protected EditText input_telefono;
    @BindView(R.id.input_email)
    protected EditText input_email;
    @BindView(R.id.group_range)
    protected RadioGroup group_range;
    @BindView(R.id.radio_first)
    protected RadioButton radio_first;
    @BindView(R.id.radio_second)
    protected RadioButton radio_second;
    @BindView(R.id.radio_thirs)
    protected RadioButton radio_thirs;
    @BindView(R.id.input_interest_in)
    protected EditText inputInterestIn;
    @BindView(R.id.text_spinner_country)
    protected EditText textSpinnerCountry;
    @BindView(R.id.text_spinner_province)
    protected EditText text_spinner_province;
    @BindView(R.id.text_spinner_ciudad)
    protected EditText text_spinner_ciudad;
    @BindView(R.id.text_spinner_barrio)
    protected EditText text_spinner_barrio;
    @BindView(R.id.text_barrio)
    protected EditText text_barrio;
    @BindView(R.id.input_query)
    protected EditText inputQuery;
    @BindView(R.id.input_other_country)
    protected EditText inputOtherCountry;
    @BindView(R.id.button_send)
    protected Button button_send;

    /**
     * Created in createView before the layout is inflated. It serves both the region-tree lookup
     * in onViewCreated and the form submission in onClick.
     */
    private MessageController controller;
    /**
     * Success dialog. It is kept as a field so the close button's listener and the delayed cancel
     * in timerResult can both reach it after showDialog returns.
     */
    private Dialog dialog;


    /**
     * Picker items for each level of the region tree, all built with id 0. Their order matches the
     * tree's child order, because the selection callbacks use the picked position, not the id, to
     * index back into the tree.
     */
    private List<ModelList> listDialogProvincia = new ArrayList<>();
    private List<ModelList> listDialogCiudad = new ArrayList<>();
    private List<ModelList> listDialogBarrio = new ArrayList<>();

    List<String> listProvincia = new ArrayList<String>();
    List<String> listCiudad = new ArrayList<String>();
    List<String> listBarrio = new ArrayList<String>();

    Send_AddMessage message;
    /**
     * Positions picked in the province, city and neighborhood dialogs, with -1 marking a level
     * reset by a choice above it. posProv and posCity are unboxed as list indexes into
     * countryResponse's tree, so the city callback relies on a province having been picked first.
     */
    Integer posProv, posCity, posBar;
    HintAdapter spinAdapterProvincia, spinAdapterCiudad, spinAdapterBarrio;
    /**
     * Region tree for the user's country. It lives on the fragment instance, not the view, so a
     * recreated view reuses it instead of fetching again.
     */
    CountryResponse countryResponse;
    /**
     * Controls whether the back row is shown. It is read in setupView, so setBackeable takes
     * effect only if it is called before the view is set up.
     */
    Boolean backeable = false;
    private boolean modoBarrio = false;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        Log.e(TAG, "createView()");
        controller = new MessageController(getActivity());
        return inflater.inflate(R.layout.fragment_consultor_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The country stored in preferences. Its id keys the region-tree request.
        ModelList2 country = AuthUtil.getCountry();

        // Only the first view triggers a fetch. Later views rebuild the province list from the
        // cached response at once.
        if (countryResponse == null) {
            controller.getCountry(country.getId(), new TTResultListener<CountryResponse>() {
                @Override
                public void success(CountryResponse response) {
                    Log.e(TAG, "getCountry() -> success(): " + new Gson().toJson(response));
                    // Caching comes first because every picker listener and the send check test
                    // countryResponse for null before doing anything.
                    countryResponse = response;
                    setDataProvince(countryResponse);
                }

                @Override
                public void error(TTError error) {
                    // On failure countryResponse stays null. The region pickers then ignore taps,
                    // and every press of send flags the province field.
                    Log.e(TAG, "getCountry() -> error(): " + new Gson().toJson(error));
                }
            });
        } else {
            setDataProvince(countryResponse);
        }
    }

    /**
     * Fluent setter that returns this, so it can be chained right after construction.
     */
    public ConsultorContactFragment setBackeable(Boolean backeable) {
        this.backeable = backeable;
        return this;
    }

    /**
     * True for any string that is not null or of length zero. Whitespace-only input such as "  "
     * counts as filled, because StringUtils.isEmpty checks only length.
     */
    protected boolean validate(String text) {
        return !StringUtils.isEmpty(text);
    }

    /**
     * While true, the text watchers skip recoloring. clearVIew raises it so that emptying the form
     * does not paint every field with the invalid skin.
     */
    boolean ignore = false;

    @Override
    protected void setupView() {
        ignore = false;
        Log.e(TAG, "setupView()");

        // The back row shows only when the caller passed true to setBackeable; otherwise it takes
        // no space.
        back_layout.setVisibility(backeable ? View.VISIBLE : View.GONE);

        button_send.setOnClickListener(this);

        // The country picker is turned visible only for USA users; otherwise it keeps its layout
        // visibility. onClick requires it only while it is visible.
        if (AuthUtil.isUSA()) {
            textSpinnerCountry.setVisibility(View.VISIBLE);
        }

        // Watcher registration is posted to the view's queue. Text changes made before the
        // runnable runs therefore don't trigger the coloring. The other field watchers below
        // follow the same pattern.
        input_name.post(new Runnable() {
            public void run() {
                input_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // An empty field gets the invalid skin and red text. Any content restores
                        // the normal skin and font color.
                        if (ignore) return;
                        if (validate(input_name.getText().toString())) {
                            input_name.setBackgroundResource(R.drawable.skin_spinner_background);
                            input_name.setTextColor(ContextCompat.getColor(input_name.getContext(), R.color.black_gallery_font));
                        } else {
                            input_name.setBackgroundResource(R.drawable.skin_invalid);
                            input_name.setTextColor(ContextCompat.getColor(input_name.getContext(), R.color.red_no));
                        }
                    }
                });
            }
        });

        input_last_name.post(new Runnable() {
            public void run() {
                input_last_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (ignore) return;
                        if (validate(input_last_name.getText().toString())) {
                            input_last_name.setBackgroundResource(R.drawable.skin_spinner_background);
                            input_last_name.setTextColor(ContextCompat.getColor(input_last_name.getContext(), R.color.black_gallery_font));
                        } else {
                            input_last_name.setBackgroundResource(R.drawable.skin_invalid);
                            input_last_name.setTextColor(ContextCompat.getColor(input_last_name.getContext(), R.color.red_no));
                        }
                    }
                });
            }
        });

        input_carac.post(new Runnable() {
            public void run() {
                input_carac.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (ignore) return;
                        if (validate(input_carac.getText().toString())) {
                            input_carac.setBackgroundResource(R.drawable.skin_spinner_background);
                            input_carac.setTextColor(ContextCompat.getColor(input_carac.getContext(), R.color.black_gallery_font));
                        } else {
                            input_carac.setBackgroundResource(R.drawable.skin_invalid);
                            input_carac.setTextColor(ContextCompat.getColor(input_carac.getContext(), R.color.red_no));
                        }
                    }
                });
            }
        });

        input_cod.post(new Runnable() {
            public void run() {
                input_cod.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (ignore) return;
                        if (validate(input_cod.getText().toString())) {
                            input_cod.setBackgroundResource(R.drawable.skin_spinner_background);
                            input_cod.setTextColor(ContextCompat.getColor(input_cod.getContext(), R.color.black_gallery_font));
                        } else {
                            input_cod.setBackgroundResource(R.drawable.skin_invalid);
                            input_cod.setTextColor(ContextCompat.getColor(input_cod.getContext(), R.color.red_no));
                        }
                    }
                });
            }
        });

        input_telefono.post(new Runnable() {
            public void run() {
                input_telefono.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (ignore) return;
                        if (validate(input_telefono.getText().toString())) {
                            input_telefono.setBackgroundResource(R.drawable.skin_spinner_background);
                            input_telefono.setTextColor(ContextCompat.getColor(input_telefono.getContext(), R.color.black_gallery_font));
                        } else {
                            input_telefono.setBackgroundResource(R.drawable.skin_invalid);
                            input_telefono.setTextColor(ContextCompat.getColor(input_telefono.getContext(), R.color.red_no));
                        }
                    }
                });
            }
        });

        input_email.post(new Runnable() {
            public void run() {
                input_email.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (ignore) return;

                        String email = input_email.getText().toString();
                        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            input_email.setBackgroundResource(R.drawable.skin_invalid);
                            input_email.setTextColor(ContextCompat.getColor(input_email.getContext(), R.color.red_no));
                        } else {
                            input_email.setBackgroundResource(R.drawable.skin_spinner_background);
                            input_email.setTextColor(ContextCompat.getColor(input_email.getContext(), R.color.black_gallery_font));
                        }
                    }
                });
            }
        });

        // Any change of the checked button restores all three normal skins. This undoes the
        // invalid skins that onClick sets when no range was chosen.
        group_range.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                radio_first.setBackgroundResource(R.drawable.skin_first_radio);
                radio_second.setBackgroundResource(R.drawable.skin_middle_radio);
                radio_thirs.setBackgroundResource(R.drawable.skin_last_radio);
            }
        });

        inputInterestIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fixed interest options. Only id 3 asks for extra free text.
                List<ModelList> items = new ArrayList<>();
                items.add(new ModelList(1, getString(R.string.becoming_consultant)));
                items.add(new ModelList(2, getString(R.string.hosting_spa)));
                items.add(new ModelList(3, getString(R.string.other)));

                DialogListOption dialog = new DialogListOption(getActivity());
                dialog.showDialog(getString(R.string.interest_in), items);
                dialog.setDialogSelectModel(new DialogListOption.DialogSelectModel() {
                    @Override
                    public void onModelSelected(ModelList model, int position) {
                        inputInterestIn.setText(model.getName());
                        // Choosing id 3 reveals inputQuery, which onClick then requires to be
                        // non-empty. The other choices hide it, so it no longer blocks sending.
                        if (model.getId() == 3) {
                            inputQuery.setVisibility(View.VISIBLE);
                        } else {
                            inputQuery.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        textSpinnerCountry.setHint(getString(R.string.select).concat(" ").concat(getString(R.string.country)));
        textSpinnerCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two choices: id 1 keeps the region pickers, and id 2 swaps them for the
                // free-text country field.
                ModelList modelUsa = new ModelList(1, getString(R.string.hint_united_states));
                ModelList modelO = new ModelList(2, getString(R.string.hint_other_country));
                List<ModelList> list = new ArrayList<>();
                list.add(modelUsa);
                list.add(modelO);

                DialogListOption dialog = new DialogListOption(getActivity());
                dialog.showDialog(getString(R.string.select).concat(" ").concat(getString(R.string.country)), list);
                dialog.setDialogSelectModel(new DialogListOption.DialogSelectModel() {
                    @Override
                    public void onModelSelected(ModelList model, int position) {
                        textSpinnerCountry.setText(model.getName());
                        // Hiding province, city and neighborhood also drops them from onClick's
                        // checks, which flag only visible empty fields. A missing region tree
                        // still blocks sending through the province check.
                        if (model.getId() == 2) {
                            inputOtherCountry.setVisibility(View.VISIBLE);
                            text_spinner_province.setVisibility(View.GONE);
                            text_spinner_barrio.setVisibility(View.GONE);
                            text_spinner_ciudad.setVisibility(View.GONE);
                        } else {
                            inputOtherCountry
                                    .setVisibility(View.GONE);
                            text_spinner_province.setVisibility(View.VISIBLE);
                            text_spinner_barrio.setVisibility(View.VISIBLE);
                            text_spinner_ciudad.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        text_spinner_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog opens only once the tree has loaded with a first-level name and at
                // least one province.
                if (countryResponse == null || TextUtils.isEmpty(countryResponse.getLevelOne())
                        || countryResponse.getTree().size() <= 0) {
                    return;
                }
                DialogListOption dialog = new DialogListOption(getActivity());
                dialog.showDialog(getString(R.string.select).concat(" ").concat(countryResponse.getLevelOne()), listDialogProvincia);
                dialog.setDialogSelectModel(new DialogListOption.DialogSelectModel() {
                    @Override
                    public void onModelSelected(ModelList model, int position) {
                        // Picking a province invalidates everything below it: the city and
                        // neighborhood texts and lists are cleared, and their positions are set to
                        // -1.
                        text_spinner_province.setText(model.getName());

                        //LImpiar campos abajo
                        text_spinner_ciudad.setText("");
                        text_spinner_barrio.setText("");
                        if (!TextUtils.isEmpty(text_barrio.getText().toString())) {
                            text_barrio.setText("");
                        }
                        // For countries with a third level, the neighborhood picker replaces the
                        // free-text field again, in case an earlier city without neighborhoods had
                        // switched to free text.
                        if (!TextUtils.isEmpty(countryResponse.getLevelThree())) {
                            text_barrio.setVisibility(View.INVISIBLE);
                            text_spinner_barrio.setVisibility(View.VISIBLE);
                        }
                        listDialogCiudad.clear();
                        listDialogBarrio.clear();
                        posProv = position;
                        posCity = -1;
                        posBar = -1;
                        // The city list comes from the chosen province's children, in order. A
                        // null child list leaves it empty.
                        if (countryResponse.getTree().get(posProv).getList() != null) {
                            for (ListItem item : countryResponse.getTree().get(posProv).getList()) {
                                listDialogCiudad.add(new ModelList(0, item.getName()));
                            }
                        }

                        // With no cities, the city and neighborhood fields become focusable and
                        // non-clickable so the user can type them. Otherwise they act as pickers
                        // that open their dialogs on tap.
                        if (listDialogCiudad.isEmpty()) {
                            text_spinner_ciudad.setFocusableInTouchMode(true);
                            text_spinner_ciudad.setClickable(false);
                            text_spinner_ciudad.setFocusable(true);

                            text_spinner_barrio.setFocusableInTouchMode(true);
                            text_spinner_barrio.setClickable(false);
                            text_spinner_barrio.setFocusable(true);
                        } else {
                            text_spinner_ciudad.setFocusableInTouchMode(false);
                            text_spinner_ciudad.setClickable(true);
                            text_spinner_barrio.setFocusableInTouchMode(false);
                            text_spinner_barrio.setClickable(true);
                        }
                        // Restores the normal skin that onClick may have swapped for the invalid
                        // one, and keeps focus on the field just answered.
                        text_spinner_province.setBackgroundResource(R.drawable.skin_spinner_background);
                        text_spinner_province.requestFocus();
                    }
                });
            }
        });

        text_spinner_ciudad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only with a loaded tree, a second-level name and a non-empty
                // city list. That list is filled only by a province pick.
                if (countryResponse == null || TextUtils.isEmpty(countryResponse.getLevelTwo()) || listDialogCiudad.size() <= 0) {
                    return;
                }
                DialogListOption dialog = new DialogListOption(getActivity());
                dialog.showDialog(getString(R.string.select).concat(" ").concat(countryResponse.getLevelTwo()), listDialogCiudad);
                dialog.setDialogSelectModel(new DialogListOption.DialogSelectModel() {
                    @Override
                    public void onModelSelected(ModelList model, int position) {
                        text_spinner_ciudad.setText(model.getName());

                        //LImpiar campos abajo
                        text_spinner_barrio.setText("");
                        if (!TextUtils.isEmpty(text_barrio.getText().toString())) {
                            text_barrio.setText("");
                        }
                        listDialogBarrio.clear();
                        // posCity indexes the chosen province's child list. Together with posProv
                        // it locates the neighborhood list: posProv 2 and posCity 0 read the list
                        // under tree item 2, child 0.
                        posCity = position;
                        posBar = -1;
                        if (!TextUtils.isEmpty(countryResponse.getLevelThree())) {
                            if (countryResponse.getTree().get(posProv).getList().get(posCity).getList() != null) {
                                for (ListItem item : countryResponse.getTree().get(posProv).getList().get(posCity).getList()) {
                                    listDialogBarrio.add(new ModelList(0, item.getName()));
                                }
                            }
                            Log.e(TAG, "text_spinner_ciudad -> listDialogBarrio.size(): " + listDialogBarrio.size());
                            // If neighborhoods exist, the picker shows and the free-text field
                            // hides. With none, only the free-text field shows, and the send step
                            // reads it in place of the picker.
                            text_barrio.setVisibility(listDialogBarrio.size() != 0 ? View.INVISIBLE : View.VISIBLE);
                            text_spinner_barrio.setVisibility(listDialogBarrio.size() != 0 ? View.VISIBLE : View.INVISIBLE);
                        }

                        // Same switch between typed and picker mode as the province callback uses
                        // for the city.
                        if (listDialogBarrio.isEmpty()) {
                            text_spinner_barrio.setFocusableInTouchMode(true);
                            text_spinner_barrio.setClickable(false);
                            text_spinner_barrio.setFocusable(true);
                        } else {
                            text_spinner_barrio.setFocusableInTouchMode(false);
                            text_spinner_barrio.setClickable(true);
                        }
                        text_spinner_ciudad.setBackgroundResource(R.drawable.skin_spinner_background);
                        text_spinner_ciudad.requestFocus();
                    }
                });
            }
        });


        text_spinner_barrio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only for countries with a third level and a city that has neighborhoods.
                // Otherwise a tap only writes a log line.
                if (countryResponse == null || TextUtils.isEmpty(countryResponse.getLevelThree())) {
                    return;
                }
                if (listDialogBarrio.size() > 0) {
                    DialogListOption dialog = new DialogListOption(getActivity());
                    dialog.showDialog(getString(R.string.select).concat(" ").concat(countryResponse.getLevelThree()), listDialogBarrio);
                    dialog.setDialogSelectModel(new DialogListOption.DialogSelectModel() {
                        @Override
                        public void onModelSelected(ModelList model, int position) {
                            text_spinner_barrio.setText(model.getName());
                            // posBar records the pick. The text itself is what gets sent.
                            posBar = position;
                            text_spinner_barrio.setBackgroundResource(R.drawable.skin_spinner_background);
                            text_spinner_barrio.requestFocus();
                        }
                    });
                } else {
                    Log.e(TAG, "hello");
                }
            }
        });

        // The free-text neighborhood gets the same empty-means-invalid watcher as the name fields.
        text_barrio.post(new Runnable() {
            public void run() {
                text_barrio.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (ignore) return;
                        if (validate(text_barrio.getText().toString())) {
                            text_barrio.setBackgroundResource(R.drawable.skin_spinner_background);
                            text_barrio.setTextColor(ContextCompat.getColor(text_barrio.getContext(), R.color.black_gallery_font));
                        } else {
                            text_barrio.setBackgroundResource(R.drawable.skin_invalid);
                            text_barrio.setTextColor(ContextCompat.getColor(text_barrio.getContext(), R.color.red_no));
                        }
                    }
                });
            }
        });

        ignore = false;
    }


    /**
     * All three lists are cleared before the null and attached checks, so a failed or late
     * response never leaves stale items. The isAdded check matters because getString needs an
     * attached fragment.
     */
    private void setDataProvince(CountryResponse data) {
        listDialogProvincia.clear();
        listDialogCiudad.clear();
        listDialogBarrio.clear();

        if (data == null || !isAdded()) {
            return;
        }

        // Provinces are added in the tree's order, so a picked position maps straight back to its
        // tree item.
        if (!TextUtils.isEmpty(data.getLevelOne())) {
            text_spinner_province.setHint(getString(R.string.select).concat(" ").concat(data.getLevelOne()));
            for (TreeItem item : data.getTree()) {
                listDialogProvincia.add(new ModelList(0, item.getName()));
            }
        }

        if (!TextUtils.isEmpty(data.getLevelTwo())) {
            // USA users see the bare level name as the hint. Others see the "select" text followed
            // by the level name.
            if (AuthUtil.isUSA()) {
                text_spinner_ciudad.setHint(data.getLevelTwo());
            } else {
                text_spinner_ciudad.setHint(getString(R.string.select).concat(" ").concat(data.getLevelTwo()));
            }
        }
        if (!TextUtils.isEmpty(data.getLevelThree())) {
            if (AuthUtil.isUSA()) {
                text_spinner_barrio.setHint(data.getLevelThree());
            } else {
                text_spinner_barrio.setHint(getString(R.string.select).concat(" ").concat(data.getLevelThree()));
            }
            text_barrio.setHint(getString(R.string.select).concat(" ").concat(data.getLevelThree()));
        } else {
            // Countries without a third level hide both neighborhood inputs. The neighborhood
            // check in onClick then never applies.
            text_spinner_barrio.setVisibility(View.GONE);
            text_barrio.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the inputs while ignore is true, then lowers it again. Radio buttons are cleared
     * both one by one and through the group, so getCheckedRadioButtonId returns -1 afterward. The
     * country, interest and query fields keep their contents.
     */
    private void clearVIew() {
        this.ignore = true;
        input_name.setText("");
        input_last_name.setText("");
        input_carac.setText("");
        input_cod.setText("");
        input_telefono.setText("");
        input_email.setText("");
        radio_first.setSelected(false);
        radio_first.setChecked(false);
        radio_second.setSelected(false);
        radio_second.setChecked(false);
        radio_thirs.setSelected(false);
        radio_thirs.setChecked(false);
        group_range.clearCheck();
        text_spinner_province.setText("");
        text_spinner_ciudad.setText("");
        text_spinner_barrio.setText("");
        text_barrio.setText("");
        this.ignore = false;
    }

    /**
     * Only the send button reaches here. Fields are checked top to bottom; the first failing one
     * gets the invalid skin and focus, and the method returns without sending, so one press flags
     * at most one field.
     */
    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(textSpinnerCountry.getText()) && textSpinnerCountry.getVisibility() == View.VISIBLE) {
            textSpinnerCountry.setBackgroundResource(R.drawable.skin_invalid);
            textSpinnerCountry.requestFocus();
            return;
        }
        if (inputOtherCountry.getText().length() == 0 && inputOtherCountry.getVisibility() == View.VISIBLE) {
            inputOtherCountry.setBackgroundResource(R.drawable.skin_invalid);
            inputOtherCountry.requestFocus();
            return;
        }
        // A missing region tree fails here even when the province field is hidden, so sending
        // always needs a loaded tree.
        if (countryResponse == null || (TextUtils.isEmpty(text_spinner_province.getText()) && text_spinner_province.getVisibility() == View.VISIBLE)) {
            text_spinner_province.setBackgroundResource(R.drawable.skin_invalid);
            text_spinner_province.requestFocus();
            return;
        } else if (countryResponse == null || (TextUtils.isEmpty(text_spinner_ciudad.getText()) && text_spinner_ciudad.getVisibility() == View.VISIBLE)) {
            text_spinner_ciudad.setBackgroundResource(R.drawable.skin_invalid);
            text_spinner_ciudad.requestFocus();
            return;
        } else if ((countryResponse == null || TextUtils.isEmpty(text_spinner_barrio.getText())) && (!listDialogBarrio.isEmpty() && text_spinner_barrio.getVisibility() == View.VISIBLE)) {
            text_spinner_barrio.setBackgroundResource(R.drawable.skin_invalid);
            text_spinner_barrio.requestFocus();
            return;
        } else if (input_name.getText().length() <= 0) {
            input_name.setBackgroundResource(R.drawable.skin_invalid);
            input_name.requestFocus();
            return;
        } else if (input_last_name.getText().length() <= 0) {
            input_last_name.setBackgroundResource(R.drawable.skin_invalid);
            input_last_name.requestFocus();
            return;
        } else if (input_carac.getText().length() <= 0) {
            input_carac.setBackgroundResource(R.drawable.skin_invalid);
            input_carac.requestFocus();
            return;
        } else if (input_cod.getText().length() <= 0) {
            input_cod.setBackgroundResource(R.drawable.skin_invalid);
            input_cod.requestFocus();
            return;
        } else if (input_telefono.getText().length() <= 0) {
            input_telefono.setBackgroundResource(R.drawable.skin_invalid);
            input_telefono.requestFocus();
            return;
        } else if (TextUtils.isEmpty(input_email.getText())
                || !(android.util.Patterns.EMAIL_ADDRESS.matcher(input_email.getText()).matches())) {
            input_email.setBackgroundResource(R.drawable.skin_invalid);
            input_email.requestFocus();
            return;
        } else if (group_range.getCheckedRadioButtonId() < 0) {
            radio_first.setBackgroundResource(R.drawable.skin_first_radio_invalid);
            radio_second.setBackgroundResource(R.drawable.skin_middle_radio_invalid);
            radio_thirs.setBackgroundResource(R.drawable.skin_last_radio_invalid);
            return;
        } else if (TextUtils.isEmpty(inputInterestIn.getText())) {
            inputInterestIn.setBackgroundResource(R.drawable.skin_invalid);
            inputInterestIn.requestFocus();
            return;
        } else if (inputQuery.getText().length() == 0 && inputQuery.getVisibility() == View.VISIBLE) {
            inputQuery.setBackgroundResource(R.drawable.skin_invalid);
            inputQuery.requestFocus();
            return;
        } else {

            // Each radio id maps to the range string the server receives. The empty default cannot
            // be sent, because the check above already returned when nothing was checked.
            String timeRange = "";
            switch (group_range.getCheckedRadioButtonId()) {
                case R.id.radio_first:
                    timeRange = "8 a 12";
                    break;
                case R.id.radio_second:
                    timeRange = "13 a 17";
                    break;
                case R.id.radio_thirs:
                    timeRange = "18 a 22";
                    break;
            }

            MessageRequestDTO.MessageDTO message = new MessageRequestDTO.MessageDTO();
            MessageRequestDTO param = new MessageRequestDTO();

            message.setFirstName(input_name.getText().toString());
            message.setLastName(input_last_name.getText().toString());
            message.setEmail(input_email.getText().toString());
            // The phone number joins the three parts as prefix, code in parentheses, then number.
            // For example, "54", "11" and "12345678" give "54 (11) 12345678".
            message.setPhone(input_carac.getText().toString().concat(" (" + input_cod.getText().toString() + ") ").concat(input_telefono.getText().toString()));
            message.setTimeRange(timeRange);
            message.setProvince(text_spinner_province.getText().toString());
            message.setCity(text_spinner_ciudad.getText().toString());
            // A city without neighborhoods shows the free-text field instead of the picker.
            message.setNeighborhood(text_barrio.getVisibility() == View.VISIBLE ? text_barrio.getText().toString() : text_spinner_barrio.getText().toString());
            // The country is set only for the free-text country choice. For the region pickers it
            // is left unset on the message.
            if (inputOtherCountry.getVisibility() == View.VISIBLE) {
                message.setCountry(inputOtherCountry.getText().toString());
            }

            // The reason comes from inputQuery when the chosen interest label contains "Otro" or
            // "Other", so this depends on the localized text of the third option. Any other choice
            // sends its label as the reason.
            if(inputInterestIn.getText().toString().contains("Otro") || inputInterestIn.getText().toString().contains("Other")) {
                if(inputQuery != null && inputQuery.getText() != null) {
                    message.setReason(inputQuery.getText().toString());
                } else {
                    message.setReason(inputInterestIn.getText().toString());
                }
            } else {
                message.setReason(inputInterestIn.getText().toString());
            }

            // The DTO is serialized to a JSON string. param only carries that string to the call
            // below.
            param.setMessage(new Gson().toJson(message));

            // The request is keyed by the country id read from preferences at send time.
            controller.contactMe(AuthUtil.getCountry().getId(), param.getMessage(), new TTResultListener<Receive_AddMessage>() {
                @Override
                public void success(Receive_AddMessage response) {
                    // The answer can arrive after the user has left the screen and its views are
                    // gone.
                    if (getView() == null) return;
                    clearVIew();
                    // Here message is the local DTO built above, which shadows the field of the
                    // same name.
                    showDialog(message.getFirstName());
                }

                @Override
                public void error(TTError error) {
                    // The error is logged as JSON. The toast is skipped once the fragment no
                    // longer has a context.
                    Log.e("Quenby", new Gson().toJson(error));
                    if (getContext() == null) return;
                    Toast.makeText(getActivity(), "ERROR", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Builds a full-width success dialog that back presses and outside taps cannot dismiss. The
     * close icon is the only way out and also returns home. The success text is a format string
     * that takes the first name as its argument.
     */
    private void showDialog(String firstName) {
        dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_contact_success);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
        TextView text_success_message = (TextView) dialog.findViewById(R.id.text_success_message);
        ImageView close = (ImageView) dialog.findViewById(R.id.closeButton);
        text_success_message.setText(String.format(getString(R.string.text_success_description),firstName));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The host activity may be gone by the time close is tapped. The cast expects the
                // host to be a MainActivity.
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.backtoHome();
                }
            }
        });
    }

    /**
     * Cancels the success dialog after 2000 ms. The Handler uses the calling thread's looper, and
     * the cancel is forwarded to the UI thread. It relies on showDialog having set the dialog
     * field and on the fragment still having an activity when the delay ends.
     */
    private void timerResult() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.cancel();
                    }
                });
            }
        }, 2000);
    }
}
