/*
 * Provides a score-entry row where a player's score for one stage is typed into a text field or
 * stepped with plus and minus buttons. Each change goes through scoreUpdatedListener into
 * Player.setScore for the attached stage. When the code itself sets the text, a one-shot flag
 * makes the text watcher ignore that change. attachPlayer must be called before the field or
 * buttons are used, since the listeners read player and stage. The setNextImeRow methods send the
 * keyboard Next action to the next row's field or to the next pager page.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.score.Player;

/**
 * A score row entry that uses graphical buttons to allow players to adjust their scores.
 */
public class RowEntryButtons extends RowEntry {
	private final EditText score;
	private final Button pos;
	private final Button neg;
	/**
	 * Set just before the code calls setText, so the next onTextChanged call skips parsing; the
	 * watcher then clears it.
	 */
	private boolean scoreTextChangeOverride;
	private onScoreUpdatedListener scoreUpdatedListener;
	private Player player;
	private Stage stage;
	private TextView label;

	/**
	 * Builds a row with the default row style and binds it to the player and stage in one step.
	 */
	public static RowEntry makeRowEntryButton(Context context, Player player, Stage stage) {
		RowEntry row = new RowEntryButtons(context);
		row.attachPlayer(player, stage);
		return row;
	}

	public RowEntryButtons(Context context) {
		this(context, null);
	}

	public RowEntryButtons(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.rowEntryStyle);
	}

	public RowEntryButtons(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflate(context, R.layout.widgetinternal_row_buttons, this);

		// The initial score defaults to 0.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RowEntry);
		CharSequence sequence = a.getText(R.styleable.RowEntry_playerLabel);
		int loadScore = a.getInt(R.styleable.RowEntry_score, 0);
		a.recycle();

		label = (TextView) findViewById(R.id.player_label);
		score = (EditText) findViewById(R.id.player_score);
		pos = (Button) findViewById(R.id.pos);
		neg = (Button) findViewById(R.id.neg);

		label.setText(sequence);
		score.setText(format(loadScore));
		// Listeners are attached only after the initial text is set, so loading the score from
		// attributes does not write to a player that is not yet attached.
		rigConnections();
	}

	private void rigConnections() {

		score.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (scoreTextChangeOverride) {
					scoreTextChangeOverride = false;
				} else {
					String text = s.toString();
					// A blank field or a lone minus sign counts as 0, so the stored score keeps up
					// while a negative number is still being typed; "-5" then parses to -5.
					if (text.equals("") || text.equals("-")) {
						onScoreUpdate(0);
					} else if (text.equals("0") || text.equals("-0")) {
						onScoreUpdate(0);
					} else try {
						onScoreUpdate(Integer.parseInt(text));
					} catch (NumberFormatException e) {
						// Text beyond int range does not parse, and the stored score stays.
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		score.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Leaving the field with only a minus sign in it stores 0 and empties the field.
				if (!hasFocus && score.getText().toString().equals("-")) {
					setScoreOverride(0);
				}
			}
		});

		// Internal default listener so widget can update player state
		setOnScoreUpdatedListener(new onScoreUpdatedListener() {
			@Override
			public void onScoreUpdate(int newScore) {
				// The default listener writes straight into the player's score for this row's
				// stage.
				player.setScore(stage, newScore);
			}
		});

		pos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps from the stored score, not the text. A score of 3 becomes 4, is stored and
				// shown as "4", and the cursor moves to the end of the field.
				setScoreOverride(player.getScore(stage) + 1);
				score.requestFocus();
				score.setSelection(score.length());
			}
		});

		neg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setScoreOverride(player.getScore(stage) - 1);
				score.requestFocus();
				score.setSelection(score.length());
			}
		});
	}

	private void onScoreUpdate(int score) {
		if (scoreUpdatedListener != null) scoreUpdatedListener.onScoreUpdate(score);
	}

	/**
	 * Format the score for input into the score field. 0 is "" and everything else is simply its decimal value
	 */
	private String format(int score) {
		// Zero shows as an empty field, which matches the watcher reading an empty field as 0.
		return (score == 0 ? "" : String.valueOf(score));
	}

	/**
	 * Set the score field to assume a new score. This has the side effect of raising scoreUpdatedListener
	 */
	private void setScoreOverride(int newScore) {
		onScoreUpdate(newScore);
		scoreTextChangeOverride = true;
		score.setText(format(newScore));
	}

	/**
	 * Set the score field to assume a new score. This doesn't actually raise scoreUpdatedListener
	 */
	private void setDisplayedScoreOverride(int displayScore) {
		scoreTextChangeOverride = true;
		score.setText(format(displayScore));
	}

	private void setLabel(String string) {
		label.setText(string);
	}

	private void setOnScoreUpdatedListener(onScoreUpdatedListener scoreUpdatedListener) {
		this.scoreUpdatedListener = scoreUpdatedListener;
	}

	@Override
	public void attachPlayer(Player player, Stage stage) {
		this.player = player;
		this.stage = stage;
		
		setLabel(player.getName());
		// Shows the stored score without calling the listener, since it is already the player's
		// value.
		setDisplayedScoreOverride(player.getScore(stage));
	}

	@Override
	public View getFirstInput() {
		return score;
	}

	@Override
	void setNextImeRow(final RowEntry nextRow) {
		score.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		score.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					nextRow.getFirstInput().requestFocus();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	void setNextImeRow(RowEntry nextRow, Panel panel) {
		// Not applicable
	}

	@Override
	void setNextImeRow(final ViewPager pager, final Panel nextPanel) {
		score.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		// When the next stage is the results page, only the pager moves. For any other stage, the
		// next panel is cast to PanelEntry and its first input also gets focus.
		if (scoreManager.getNextStage(stage) == Stage.RESULTS) {
			score.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						pager.setCurrentItem(scoreManager.getNextStageIndex(stage));
						return true;
					}
					return false;
				}
			});
		} else {
			score.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						pager.setCurrentItem(scoreManager.getNextStageIndex(stage));
						((PanelEntry) nextPanel).getFirstInput().requestFocus();
						return true;
					}
					return false;
				}
			});
		}
	}
	
}
