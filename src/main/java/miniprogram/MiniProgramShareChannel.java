/*
 * A WeChat mini-program share channel that reports channel code "6"; all sharing behaviour comes
 * from the parent class.
 */
package miniprogram;

import com.quarinex.kwmoduleshare.impl.WechatMiniProgramChannel;

/** The panel's mini-program key "6": the WeChat mini-program card under that code. */
public class MiniProgramShareChannel extends WechatMiniProgramChannel {

    public MiniProgramShareChannel(String appId) {
        super(appId);
    }

    @Override
    public String getChannel() {
        return "6";
    }
}
