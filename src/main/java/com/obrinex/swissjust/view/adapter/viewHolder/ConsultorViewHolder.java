/*
 * Shows one consultant's name and photo and prepares the contact button. Each bind copies the
 * consultant's name, email and image into the Send_AddMessage given to the constructor, then sets
 * that same object as the button's tag so a click handler can read it back from the view.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.Consultor;
import com.obrinex.swissjust.model.messages.Send_AddMessage;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConsultorViewHolder extends BindViewHolder<Consultor> {

  @BindView(R.id.profile_image)
  protected CircleImageView profile_image;
  @BindView(R.id.profile_name)
  protected TextView profile_name;
  @BindView(R.id.button_contact)
  protected Button button_contact;

  Send_AddMessage send_addMessage;

  public ConsultorViewHolder(View itemView, Context context, Send_AddMessage send_addMessage) {
    super(itemView, context);
    this.send_addMessage = send_addMessage;
  }

  @Override
  public void bind(Consultor consultor) {

    profile_name.setText(consultor.getConsultorName());

    // While loading, Glide shows the placeholder; on failure it shows the default profile
    // drawable. The crossfade is applied as a transition.
    Glide.with(context).load(consultor.getImage()).apply(new RequestOptions()
        .error(R.drawable.profile_default)
        .placeholder(R.drawable.empty_result_state_original)
        .dontAnimate()).transition(DrawableTransitionOptions.withCrossFade()).into(profile_image);

    // The message object is written in place, not copied: if one instance is passed to several
    // holders, every button tag points to it, and the most recently bound consultant's data is
    // what a click reads.
    send_addMessage.setConsultorName(consultor.getConsultorName());
    send_addMessage.setConsultorEmail(consultor.getConsultorEmail());
    send_addMessage.setConsultorImage(consultor.getImage());
    button_contact.setTag(send_addMessage);
  }
}
