/*
 * Intercepts taps on fan-chart group headers. Returning true marks the click as handled, so the
 * list never collapses the groups that updateFans expands.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;
import android.widget.ExpandableListView;

class FansGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  FansGroupClickListener(FruitGameAudienceFragment fragment)
  {
    this.fragment = fragment;
  }

  // Consumes group clicks so groups stay expanded
  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    return true;
  }

  final FruitGameAudienceFragment fragment;
}
