/*
 * Draws each AdrityEntity as one flat textured square, using the same image as the overlay. The
 * render method saves the pose, lifts and turns it by the entity's m_146908_() value, scales it by
 * 1.5, emits a quad with that final transform, then restores the pose. m_5478_ reports the same
 * texture.
 */
package com.example.examplemod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class AdrityRenderer extends EntityRenderer<AdrityEntity> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("adrity", "textures/gui/adrity.png");

    public AdrityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(AdrityEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        // Each transform below is undone by the matching pop at the end, so none of them carries
        // over to what is rendered next.
        poseStack.m_85836_();

        // Centrar en la entidad y girar según su orientación
        poseStack.m_85837_(0.0D, 0.85D, 0.0D);
        // Turns by 180 minus m_146908_(), so a value of 90 gives a turn of 90.
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - entity.m_146908_()));

        // Escala visible
        poseStack.m_85841_(1.5F, 1.5F, 1.5F);

        VertexConsumer vertexConsumer =
                buffer.m_6299_(RenderType.m_110458_(TEXTURE));

        // Read after all the transforms, so the vertices carry the lift, the turn and the scale.
        Matrix4f pose = poseStack.m_85850_().m_85861_();
        Matrix3f normal = poseStack.m_85850_().m_85864_();

        // The quad spans -0.5 to 0.5, which the 1.5 scale makes 1.5 units wide; because the lift
        // came first, it spans 0.10 to 1.60 vertically.
        float size = 0.5F;

        // The vertices run bottom-left, bottom-right, top-right, top-left; bottom corners take v =
        // 1 and top corners v = 0, so the image stands upright.
        vertexConsumer.m_85982_(pose, -size, -size, 0.0F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_85977_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();

        vertexConsumer.m_85982_(pose, size, -size, 0.0F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0F, 1.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_85977_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();

        vertexConsumer.m_85982_(pose, size, size, 0.0F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(1.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_85977_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();

        vertexConsumer.m_85982_(pose, -size, size, 0.0F)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(0.0F, 0.0F)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight)
                .m_85977_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(AdrityEntity entity) {
        return TEXTURE;
    }
}
