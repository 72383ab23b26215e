package app.reader2;

import android.view.View;

// 空操作 wrapper —— 返回 true 吞下长按事件。
public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
