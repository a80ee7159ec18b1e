/*
 * Shows a list of matches in a RecyclerView, with a header row whenever the competition or the day
 * changes from the previous item and a plain row otherwise. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills names, logos, score,
 * status styling and the notification tint from the shared matchModelList. Both holders are inner
 * classes that read the adapter's mContext and matchModelList. A tap on a row opens SharedActivity
 * with that match's details. A tap on the notification icon flips the match's flag in the list,
 * rebinds the row and reports the new value to the optional listener.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ResultModel;
import com.melravan.roozsport.util.Util;

import es.dmoral.toasty.Toasty;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MatchLiveAdapter
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used for Glide, colors, strings and starting activities.
	 */
	private Context mContext;
	private List<MatchModel> matchModelList;
	/**
	 * Optional; while it is null, notification taps only update the row.
	 */
	private OnNotificationClickListener onNotificationClickListener;

	public void setOnNotificationClickListener (OnNotificationClickListener onNotificationClickListener) {
		this.onNotificationClickListener = onNotificationClickListener;
	}

	/**
	 * The list is kept by reference, not copied, so later changes by the caller appear after a
	 * notify call; an empty list gives zero rows and no binding.
	 */
	public MatchLiveAdapter (Context context , List<MatchModel> matchModelList) {
		this.mContext = context;
		this.matchModelList = matchModelList;
	}

	// 1001 = header row (new competition or day), 2002 = plain match row
	@Override
	public int getItemViewType (int position) {
		// Position 0 is always a header. A later row is plain only if its competition name
		// (ignoring case) and the first ten characters of its start time both match the previous
		// item. So two matches of one league on different days each get a header, and so do
		// consecutive matches of different leagues on the same day. The start time must have at
		// least ten characters or substring throws.
		return position == 0 ? 1001
				: matchModelList.get(position).getCompetition().getCompetitionName()
				.equalsIgnoreCase(matchModelList.get(position - 1).getCompetition().getCompetitionName())
				&& matchModelList.get(position).getStartDatetime().substring(0 , 10)
				.equalsIgnoreCase(matchModelList.get(position - 1).getStartDatetime().substring(0 , 10))
				? 2002 : 1001;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent , int viewType) {
		RecyclerView.ViewHolder holder;
		// Any value other than 1001 gets the plain row layout.
		if (viewType == 1001) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.card_match_row_live_header , parent , false);
			holder = new MatchHeaderViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.card_match_row_live , parent , false);
			MatchLiveViewHolder MLVH = new MatchLiveViewHolder(view);
			holder = MLVH;
		}
		return holder;
	}


	/**
	 * The type is worked out again from the position rather than read from the holder, so it must
	 * agree with the holder that onCreateViewHolder built for this position.
	 */
	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder itemHolder , int position) {
		if (getItemViewType(position) == 1001) {
			MatchHeaderViewHolder holder = ((MatchHeaderViewHolder) itemHolder);
			holder.teamOneNameTV.setText(matchModelList.get(position).getHomeOpponent().getTeamModel()
					.getTeamLocalName());

			holder.teamTwoNameTV.setText(matchModelList.get(position).getAwayOpponent().getTeamModel()
					.getTeamLocalName());
			// Team logos are paths appended to a fixed media host; the placeholder shows while
			// loading and also when loading fails.
			Glide.with(mContext)
					.load("http://sports-media.example" + matchModelList.get(position).getHomeOpponent().getTeamModel().getTeamLogo())
					.placeholder(R.drawable.team_place_holder)
					.error(R.drawable.team_place_holder)
					.into(holder.teamOneLogoIV);

			Glide.with(mContext)
					.load("http://sports-media.example" + matchModelList.get(position).getAwayOpponent().getTeamModel().getTeamLogo())
					.placeholder(R.drawable.team_place_holder)
					.error(R.drawable.team_place_holder)
					.into(holder.teamTwoLogoIV);
			// The score comes from the first entry named "result" on each side. For example, home
			// 2 and away 1 give "2 - 1", a null home value gives "0 - 1", and a side with no such
			// entry adds nothing.
			String result = "";
			for (ResultModel resultModel : matchModelList.get(position).getHomeOpponent().getResultModel()) {
				if ("result".equalsIgnoreCase(resultModel.getResultName())) {
					result += resultModel.getResultValue() == null ? "0 - " : resultModel.getResultValue() + " - ";
					break;
				}
			}
			for (ResultModel resultModel : matchModelList.get(position).getAwayOpponent().getResultModel()) {
				if ("result".equalsIgnoreCase(resultModel.getResultName())) {
					result += resultModel.getResultValue() == null ? "0" : resultModel.getResultValue();
					break;
				}
			}
			holder.matchResultTV.setText(Util.EnglishToPersian(result , mContext));
			// Only header rows show the date, because a plain row always shares its day with the
			// row above it.
			holder.matchDateTV.setText(Util.getPersianDate(matchModelList.get(position).getStartDatetime() , mContext));

			// The league logo gets no placeholder or error image, unlike the team logos.
			Glide.with(mContext)
					.load("http://sports-media.example" + matchModelList.get(position).getCompetition().getCompetitionLogo())
					.into(holder.leagueLogoIV);

			holder.leagueTitleTV.setText(matchModelList.get(position).getCompetition().getCompetitionLocalname());

			// Styles the row by status type after lower-casing it, so "LIVE" and "live" take the
			// same branch.
			switch (matchModelList.get(position).getMatchStatus().getType().toLowerCase()) {

				case "live":

					holder.gifView.setVisibility(View.VISIBLE);

					Glide.with(mContext).load(R.raw.gif_timer).asGif().into(holder.gifView);

					// Removes any top icon left on a recycled holder by an earlier finished or
					// scheduled binding.
					holder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

					// mutate gives this view its own drawable state, so the tint does not spread
					// to other views that share the same background drawable.
					holder.leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

					holder.rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

					// A match time of "0" shows the status's local name; any other value gets an
					// apostrophe, e.g. "67" becomes "67'".
					holder.matchStatusTV.setText(Util.EnglishToPersian(
							matchModelList.get(position).getMatchTime().equalsIgnoreCase("0")
									? matchModelList.get(position).getMatchStatus().getLocalName()
									: matchModelList.get(position).getMatchTime().concat("'")
							, mContext));

					// Live and scheduled matches show the notification icon; finished matches hide
					// it.
					holder.matchNotificationTV.setVisibility(View.VISIBLE);

					break;
				case "finished":

					holder.leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);

					holder.rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);
					holder.matchStatusTV.setText(matchModelList.get(position).getMatchStatus().getLocalName());
					holder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_timer_off_white_24dp), null, null);
					// Index 1 of getCompoundDrawables is the top drawable set on the line above,
					// which is then tinted on its own mutated copy.
					holder.matchStatusTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);

					holder.gifView.setVisibility(View.GONE);
					holder.matchNotificationTV.setVisibility(View.GONE);

					break;
				case "scheduled":
					holder.leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);

					holder.rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);

					holder.matchStatusTV.setText(matchModelList.get(position).getMatchStatus().getLocalName());
					holder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_access_time_white_24dp), null, null);
					holder.matchStatusTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);

					holder.gifView.setVisibility(View.GONE);
					// For scheduled matches the result view shows the kick-off time instead of a
					// score. The start string is parsed into a DateTime in the Asia/Tehran zone,
					// whose ISO string form is yyyy-MM-ddTHH:mm:ss.SSS+HH:mm. Characters 11 to 16
					// are therefore HH:mm, e.g. 18:30Z at an offset of +03:30 gives "22:00".
					holder.matchResultTV.setText(Util.EnglishToPersian(
							String.valueOf(new DateTime(matchModelList.get(position).getStartDatetime(), DateTimeZone.forID("Asia/Tehran")))
									.substring(11, 16), mContext));
					holder.matchNotificationTV.setVisibility(View.VISIBLE);

					break;
				// Any other status type sets nothing, so those views stay as the holder's earlier
				// binding left them.
				default:
					break;
			}
			// Tints the notification icon background from the match's flag: accent when on, gray
			// when off.
			if (matchModelList.get(position).isTobeNotified()) {
				holder.matchNotificationTV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
			} else {
				holder.matchNotificationTV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);
			}
		} else {
			// Plain rows repeat the header styling but without the league, date and divider views
			// and without logo placeholders.
			MatchLiveViewHolder holder = ((MatchLiveViewHolder) itemHolder);
			holder.teamOneNameTV.setText(matchModelList.get(position).getHomeOpponent().getTeamModel().getTeamLocalName());

			holder.teamTwoNameTV.setText(matchModelList.get(position).getAwayOpponent().getTeamModel().getTeamLocalName());
			Glide.with(mContext)
					.load("http://sports-media.example" + matchModelList.get(position).getHomeOpponent().getTeamModel().getTeamLogo())
					.into(holder.teamOneLogoIV);

			Glide.with(mContext)
					.load("http://sports-media.example" + matchModelList.get(position).getAwayOpponent().getTeamModel().getTeamLogo())
					.into(holder.teamTwoLogoIV);

			String result = "";
			for (ResultModel resultModel : matchModelList.get(position).getHomeOpponent().getResultModel()) {
				if ("result".equalsIgnoreCase(resultModel.getResultName())) {
					result += resultModel.getResultValue() == null ? "0 - " : resultModel.getResultValue() + " - ";
					break;
				}
			}
			for (ResultModel resultModel : matchModelList.get(position).getAwayOpponent().getResultModel()) {
				if ("result".equalsIgnoreCase(resultModel.getResultName())) {
					result += resultModel.getResultValue() == null ? "0" : resultModel.getResultValue();
					break;
				}
			}
			holder.matchResultTV.setText(Util.EnglishToPersian(result , mContext));
			switch (matchModelList.get(position).getMatchStatus().getType().toLowerCase()) {
				case "live":

					Glide.with(mContext).load(R.raw.gif_timer).asGif().into(holder.gifView);

					holder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

					holder.gifView.setVisibility(View.VISIBLE);

					holder.leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

					holder.rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

					holder.matchStatusTV.setText(Util.EnglishToPersian(
							matchModelList.get(position).getMatchTime().equalsIgnoreCase("0")
									? matchModelList.get(position).getMatchStatus().getLocalName()
									: matchModelList.get(position).getMatchTime().concat("'")
							, mContext));

					holder.matchNotificationTV.setVisibility(View.VISIBLE);
					break;
				case "finished":

					holder.leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);

					holder.rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.blue), PorterDuff.Mode.SRC_IN);
					holder.matchStatusTV.setText(matchModelList.get(position).getMatchStatus().getLocalName());
					holder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_timer_off_white_24dp), null, null);
					holder.matchStatusTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);

					holder.gifView.setVisibility(View.GONE);
					holder.matchNotificationTV.setVisibility(View.GONE);

					break;
				case "scheduled":
					holder.leftColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);

					holder.rightColorV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);

					holder.matchStatusTV.setText(matchModelList.get(position).getMatchStatus().getLocalName());
					holder.matchStatusTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, R.drawable.ic_access_time_white_24dp), null, null);
					holder.matchStatusTV.getCompoundDrawables()[1].mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.icon_color), PorterDuff.Mode.SRC_IN);

					holder.gifView.setVisibility(View.GONE);
					holder.matchResultTV.setText(Util.EnglishToPersian(
							String.valueOf(new DateTime(matchModelList.get(position).getStartDatetime(), DateTimeZone.forID("Asia/Tehran")))
									.substring(11, 16), mContext));
					holder.matchNotificationTV.setVisibility(View.VISIBLE);

					break;
				default:
					break;
			}
			if (matchModelList.get(position).isTobeNotified()) {
				holder.matchNotificationTV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
			} else {
				holder.matchNotificationTV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.gray), PorterDuff.Mode.SRC_IN);
			}
		}
	}

	/**
	 * One row per match; a header is not an extra item but a different layout for the first match
	 * of a group.
	 */
	@Override
	public int getItemCount () {
		return matchModelList.size();
	}

	/**
	 * An inner class, not a static one, so it can read the adapter's list, context and listener.
	 */
	public class MatchLiveViewHolder
			extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		@BindView(R.id.root_view)
		ViewGroup rootView;
		@BindView(R.id.team_one_logo)
		ImageView teamOneLogoIV;
		@BindView(R.id.team_one_name)
		TextView teamOneNameTV;
		@BindView(R.id.team_two_logo)
		ImageView teamTwoLogoIV;
		@BindView(R.id.team_two_name)
		TextView teamTwoNameTV;
		@BindView(R.id.gif_view)
		ImageView gifView;
		@BindView(R.id.match_status)
		TextView matchStatusTV;
		@BindView(R.id.match_result)
		TextView matchResultTV;
		@BindView(R.id.match_notification)
		ImageView matchNotificationTV;
		@BindView(R.id.left_color)
		View leftColorV;
		@BindView(R.id.right_color)
		View rightColorV;


		public MatchLiveViewHolder (View itemView) {
			super(itemView);
			ButterKnife.bind(this , itemView);
			// Both the whole row and the notification icon go to the one onClick, which branches
			// on the clicked view's id.
			rootView.setOnClickListener(this);
			matchNotificationTV.setOnClickListener(this);
		}

		@Override
		public void onClick (View viewClicked) {
			// getAdapterPosition gives the row's current index into matchModelList and is read
			// again at each use.
			switch (viewClicked.getId()) {
				case R.id.root_view:
					// The score text is built the same way as in onBindViewHolder but passed on
					// without EnglishToPersian.
					String result = "";
					for (ResultModel resultModel : matchModelList.get(getAdapterPosition()).getHomeOpponent().getResultModel()) {
						if ("result".equalsIgnoreCase(resultModel.getResultName())) {
							result += resultModel.getResultValue() == null ? "0 - " : resultModel.getResultValue() + " - ";
							break;
						}
					}
					for (ResultModel resultModel : matchModelList.get(getAdapterPosition()).getAwayOpponent().getResultModel()) {
						if ("result".equalsIgnoreCase(resultModel.getResultName())) {
							result += resultModel.getResultValue() == null ? "0" : resultModel.getResultValue();
							break;
						}
					}

					// The match id, status type, score, home team id and both teams' names and
					// logo paths go as extras, along with "PAGE TAG" set to "live".
					Intent intent = new Intent(mContext, SharedActivity.class);
					intent.putExtra("PAGE TAG","live");
					intent.putExtra("MATCH_ID" , matchModelList.get(getAdapterPosition()).getMatchId());
					intent.putExtra("MATCH_STATUS" , matchModelList.get(getAdapterPosition()).getMatchStatus().getType());
					intent.putExtra("MATCH_RESULT" , result);
					intent.putExtra("LEFT_TEAM_ID" , matchModelList.get(getAdapterPosition()).getHomeOpponent().getTeamModel().getTeamId());

					intent.putExtra("TEAM_ONE_NAME" , matchModelList.get(getAdapterPosition())
							.getHomeOpponent().getTeamModel().getTeamLocalName());

					intent.putExtra("TEAM_TWO_NAME" , matchModelList.get(getAdapterPosition())
							.getAwayOpponent().getTeamModel().getTeamLocalName());

					intent.putExtra("TEAM_ONE_LOGO" , matchModelList.get(getAdapterPosition())
							.getHomeOpponent().getTeamModel().getTeamLogo());

					intent.putExtra("TEAM_TWO_LOGO" , matchModelList.get(getAdapterPosition())
							.getAwayOpponent().getTeamModel().getTeamLogo());
					mContext.startActivity(intent);
					break;
				case R.id.match_notification:
					// The flag in the shared list is flipped first, and notifyItemChanged then
					// makes onBindViewHolder redraw the row with the new tint. The listener is
					// called after that and receives the flipped value.
					matchModelList.get(getAdapterPosition()).setTobeNotified(!matchModelList.get(getAdapterPosition()).isTobeNotified());
					notifyItemChanged(getAdapterPosition());
					if (onNotificationClickListener != null) {
						onNotificationClickListener.onClick(matchModelList.get(getAdapterPosition()).getMatchId() , matchModelList.get(getAdapterPosition()).isTobeNotified());
					}
					// The toast appears only when notification has just been turned on.
					if (matchModelList.get(getAdapterPosition()).isTobeNotified() && mContext != null) {

						Toasty.success(mContext , mContext.getResources().getString(R.string.match_detail_notification), Toast.LENGTH_LONG).show();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Header row holder; on top of the plain row's views it has the league logo, title, date and
	 * divider.
	 */
	public class MatchHeaderViewHolder
			extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		@BindView(R.id.root_view)
		ViewGroup rootView;
		@BindView(R.id.league_logo)
		ImageView leagueLogoIV;
		@BindView(R.id.league_title)
		TextView leagueTitleTV;
		@BindView(R.id.league_title_container)
		ViewGroup leagueTitleContainer;
		@BindView(R.id.team_one_logo)
		ImageView teamOneLogoIV;
		@BindView(R.id.team_one_name)
		TextView teamOneNameTV;
		@BindView(R.id.team_two_logo)
		ImageView teamTwoLogoIV;
		@BindView(R.id.team_two_name)
		TextView teamTwoNameTV;
		@BindView(R.id.gif_view)
		ImageView gifView;
		@BindView(R.id.match_status)
		TextView matchStatusTV;
		@BindView(R.id.match_result)
		TextView matchResultTV;
		@BindView(R.id.left_color)
		View leftColorV;
		@BindView(R.id.right_color)
		View rightColorV;
		@BindView(R.id.header_divider)
		View headerDividerV;
		@BindView(R.id.date_text_view)
		TextView matchDateTV;
		@BindView(R.id.match_notification)
		ImageView matchNotificationTV;

		public MatchHeaderViewHolder (View itemView) {
			super(itemView);
			ButterKnife.bind(this , itemView);
			rootView.setOnClickListener(this);
			matchNotificationTV.setOnClickListener(this);
			// The divider tint never changes, so it is set once here rather than on each bind;
			// mContext comes from the enclosing adapter.
			headerDividerV.getBackground().mutate().setColorFilter(ContextCompat.getColor(mContext, R.color.orange), PorterDuff.Mode.SRC_IN);
		}

		@Override
		public void onClick (View viewClicked) {
			switch (viewClicked.getId()) {
				case R.id.root_view:
					String result = "";
					for (ResultModel resultModel : matchModelList.get(getAdapterPosition()).getHomeOpponent().getResultModel()) {
						if ("result".equalsIgnoreCase(resultModel.getResultName())) {
							result += resultModel.getResultValue() == null ? "0 - " : resultModel.getResultValue() + " - ";
							break;
						}
					}
					for (ResultModel resultModel : matchModelList.get(getAdapterPosition()).getAwayOpponent().getResultModel()) {
						if ("result".equalsIgnoreCase(resultModel.getResultName())) {
							result += resultModel.getResultValue() == null ? "0" : resultModel.getResultValue();
							break;
						}
					}

					Intent intent = new Intent(mContext, SharedActivity.class);
					intent.putExtra("PAGE TAG","live");
					intent.putExtra("MATCH_ID" , matchModelList.get(getAdapterPosition()).getMatchId());
					intent.putExtra("MATCH_STATUS" , matchModelList.get(getAdapterPosition()).getMatchStatus().getType());
					intent.putExtra("MATCH_RESULT" , result);
					intent.putExtra("LEFT_TEAM_ID" , matchModelList.get(getAdapterPosition()).getHomeOpponent().getTeamModel().getTeamId());

					intent.putExtra("TEAM_ONE_NAME" , matchModelList.get(getAdapterPosition())
							.getHomeOpponent().getTeamModel().getTeamLocalName());

					intent.putExtra("TEAM_TWO_NAME" , matchModelList.get(getAdapterPosition())
							.getAwayOpponent().getTeamModel().getTeamLocalName());

					intent.putExtra("TEAM_ONE_LOGO" , matchModelList.get(getAdapterPosition())
							.getHomeOpponent().getTeamModel().getTeamLogo());

					intent.putExtra("TEAM_TWO_LOGO" , matchModelList.get(getAdapterPosition())
							.getAwayOpponent().getTeamModel().getTeamLogo());
					mContext.startActivity(intent);
					break;
				case R.id.match_notification:
					// Same toggle as in the plain row, but with no toast.
					matchModelList.get(getAdapterPosition()).setTobeNotified(!matchModelList.get(getAdapterPosition()).isTobeNotified());
					notifyItemChanged(getAdapterPosition());
					if (onNotificationClickListener != null) {
						onNotificationClickListener.onClick(matchModelList.get(getAdapterPosition()).getMatchId() , matchModelList.get(getAdapterPosition()).isTobeNotified());
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Receives the match id and the notification flag as it stands after the tap has toggled it.
	 */
	public interface OnNotificationClickListener {

		void onClick (int matchId , boolean notificationOn);
	}
}
