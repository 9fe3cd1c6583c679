package unnamed;

/**
 * 内容接收监听接口
 */
public interface ContentReceiver2 {
    /**
     * 接收内容
     * @param dataBuffer 接收到的内容
     * @return 处理结果
     */
    ReceivedContent onReceiveContent(ReceivedContent dataBuffer) ;
}
